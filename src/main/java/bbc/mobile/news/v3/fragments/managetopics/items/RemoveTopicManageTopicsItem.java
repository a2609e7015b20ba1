package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * A manage topics item for a topic that can be removed
 */
public class RemoveTopicManageTopicsItem extends ManageTopicsItem {

    /**
     * The topic represented by this item
     */
    public final FollowModel model;

    /**
     * Constructor
     *
     * @param model The topic represented by this item
     */
    public RemoveTopicManageTopicsItem(FollowModel model) {
        this.model = model;
    }

    /**
     * Equality and hash depend only on the model, so two items for the same topic are equal; a
     * null model equals only another null model.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemoveTopicManageTopicsItem item = (RemoveTopicManageTopicsItem) o;

        return model != null ? model.equals(item.model) : item.model == null;

    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
