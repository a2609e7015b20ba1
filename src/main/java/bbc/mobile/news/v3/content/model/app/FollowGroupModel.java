/*
 * Keeps a titled, ordered group of follow entries and caps how many getFollows returns, without
 * dropping any entry that was added.
 */
package bbc.mobile.news.v3.content.model.app;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.ArrayList;
import java.util.List;

public class FollowGroupModel {

    private final List<FollowModel> follows = new ArrayList<>();
    private final String title;
    private final int followLimit;

    public static final int MAX_ITEMS_IN_LIMITED_SIZE_GROUP = 6;

    public FollowGroupModel(String title) {
        // Integer.MAX_VALUE as the limit leaves the group effectively uncapped.
        this(title, Integer.MAX_VALUE);
    }

    public FollowGroupModel(String title, int followLimit) {
        this.title = title;
        this.followLimit = followLimit;
    }

    public void add(FollowModel follow) {
        follows.add(follow);
    }

    public FollowGroupModel addAll(List<FollowModel> follow) {
        follows.addAll(follow);
        return this;
    }

    public List<FollowModel> getFollows() {
        // With limit 6 and 9 entries, a live subList view of entries 0 to 5 is returned; at or
        // under the limit the backing list itself comes back.
        if (follows.size() > followLimit) {
            return follows.subList(0, followLimit);
        }
        return follows;
    }

    public String getTitle() {
        return title;
    }
}
