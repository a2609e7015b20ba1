/*
 * Checks UnfollowedItemCreator, which turns a follow group into the add-topics list, using a
 * hand-built Followed view and groups built from ids. The list is a header for the group, then one
 * add item for each topic not yet followed. A fully followed group gives nothing, and no group
 * gives null.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.model.app.FollowModel;

/** The add-topics list of Edit My News: a group offers only the topics not yet followed. */
public class UnfollowedItemCreatorTest {

    /**
     * A fixed Followed view: the ids listed are the followed ones, and slots is the number of
     * follow slots left. canFollowMore(count) holds as long as slots covers count.
     */
    private static FollowManager.Followed followed(int slots, String... ids) {
        List<String> followedIds = Arrays.asList(ids);
        return new FollowManager.Followed() {
            @Override public boolean isFollowed(String idName) { return followedIds.contains(idName); }
            @Override public List<FollowModel> getFollowed() { return Collections.emptyList(); }
            @Override public boolean canFollowMore() { return slots > 0; }
            @Override public boolean canFollowMore(int count) { return slots >= count; }
            @Override public boolean hasItems() { return !followedIds.isEmpty(); }
            @Override public int itemCount() { return followedIds.size(); }
            @Override public int remainingFollowSlots() { return slots; }
        };
    }

    private static FollowGroupModel group(String... ids) {
        FollowGroupModel group = new FollowGroupModel("Suggested");
        for (String id : ids) group.add(new FollowModel("name " + id, id));
        return group;
    }

    @Test
    public void headerThenOneAddItemPerUnfollowedTopic() {
        // Group a, b, c with b followed and 2 slots left gives the header plus add items for a and
        // c, so 3 items in that order.
        List<ManageTopicsItem> items = new UnfollowedItemCreator(followed(2, "b"), (v, m) -> { })
                .fromFollowGroupModel(group("a", "b", "c"));

        assertEquals(3, items.size());
        HeaderManageTopicsItem header = (HeaderManageTopicsItem) items.get(0);
        assertEquals("Suggested", header.getGroupTitle());
        assertEquals(2, header.getFollows().size());
        // The header holds the 2 unfollowed topics, and the 2 free slots cover both, so follow-all
        // is offered.
        assertTrue(header.canFollowAll());
        assertEquals("a", ((AddTopicManageTopicsItem) items.get(1)).model.getId());
        assertEquals("c", ((AddTopicManageTopicsItem) items.get(2)).model.getId());
    }

    @Test
    public void fullyFollowedGroupGivesNothingAndNoGroupGivesNull() {
        UnfollowedItemCreator creator = new UnfollowedItemCreator(followed(1, "a", "b"), (v, m) -> { });

        // With both topics followed, the result is an empty list with no header either. A null
        // group gives null, not an empty list.
        assertTrue(creator.fromFollowGroupModel(group("a", "b")).isEmpty());
        assertNull(creator.fromFollowGroupModel(null));
    }
}
