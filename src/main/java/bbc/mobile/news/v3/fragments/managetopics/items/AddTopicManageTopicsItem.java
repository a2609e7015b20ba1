package bbc.mobile.news.v3.fragments.managetopics.items;

import android.view.View;

import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * A manage topics item for a topic that can be added
 */
public class AddTopicManageTopicsItem extends ManageTopicsItem {

    /**
     * The topic represented by this item
     */
    public final FollowModel model;

    /**
     * OnClickListener to call when the user clicks on the item
     */
    public final View.OnClickListener removalOnClickListener;

    /**
     * Constructor
     *
     * @param model                  The topic represented by this item
     * @param removalOnClickListener The click listener to call when the user clicks on the item
     */
    public AddTopicManageTopicsItem(FollowModel model, View.OnClickListener removalOnClickListener) {
        this.model = model;
        this.removalOnClickListener = removalOnClickListener;
    }

    /**
     * Equality and hash use only the model; two items with different click listeners count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddTopicManageTopicsItem item = (AddTopicManageTopicsItem) o;

        return model != null ? model.equals(item.model) : item.model == null;

    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
