package bbc.mobile.news.v3.fragments.managetopics.items;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A header item heading a group of topics
 */
public class HeaderManageTopicsItem extends ManageTopicsItem {

    /**
     * The title of the group
     */
    private final String groupTitle;

    /**
     * The follow models aggregated under this header
     */
    private final List<FollowModel> follows = new ArrayList<>();

    /**
     * The remaining followable slots
     */
    private final int remainingFollowSlots;

    /**
     * Constructor
     *
     * @param group                 The group represented by this item
     * @param remainingFollowSlots The remaining followable slots.
     */
    public HeaderManageTopicsItem(FollowGroupModel group, int remainingFollowSlots) {
        // group must be non-null; only its title is kept.
        this(group.getTitle(), remainingFollowSlots);
    }

    /**
     * Constructor
     *
     * @param groupTitle           The title of the group represented by this item
     * @param remainingFollowSlots The remaining followable slots.
     */
    public HeaderManageTopicsItem(String groupTitle, int remainingFollowSlots) {
        this.groupTitle = groupTitle;
        this.remainingFollowSlots = remainingFollowSlots;
    }

    /**
     * Adds the follow models.
     *
     * @param followModelList The list of follow models to add
     * @return The header item.
     */
    public HeaderManageTopicsItem addFollows(List<FollowModel> followModelList) {
        // Appends without removing duplicates, and returns this so the call can be chained after
        // the constructor.
        follows.addAll(followModelList);
        return this;
    }

    /**
     * Answers whether the group headed by this header item can all be followed.
     *
     * @return true if all of the items in this group can be followed, false if increasing the follow count total would exceed
     * the remaining follow slots.
     */
    public boolean canFollowAll() {
        // Example: 3 follows with 3 slots left gives true, 4 follows gives false. An empty group
        // gives true unless the slot count is negative.
        return follows.size() <= remainingFollowSlots;
    }

    /**
     * Returns the follow models contained aggregated under the group headed by this header item.
     *
     * @return The follow models contained aggregated under the group headed by this header item.
     */
    public List<FollowModel> getFollows() {
        // Returns the internal list itself, so changes made by the caller alter this item.
        return follows;
    }

    /**
     * Returns the group title.
     *
     * @return The group title.
     */
    public String getGroupTitle() {
        return groupTitle;
    }

    /**
     * Only the group title takes part in equality; the follows and the slot count are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeaderManageTopicsItem item = (HeaderManageTopicsItem) o;

        return groupTitle != null ? groupTitle.equals(item.groupTitle) : item.groupTitle == null;

    }

    @Override
    public int hashCode() {
        return groupTitle.hashCode();
    }
}
