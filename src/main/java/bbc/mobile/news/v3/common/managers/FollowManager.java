/*
 * Defines operations on the set of followed items: follow one or many, unfollow, and reorder
 * either by position or by a whole replacement list. Followed offers only queries over the
 * followed items and their count and remaining capacity. Both observables emit Followed.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.model.app.FollowModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FollowManager {
    interface Followed {
        boolean isFollowed(@NotNull String idName);

        @NotNull
        List<FollowModel> getFollowed();

        boolean canFollowMore();

        boolean canFollowMore(int count);

        boolean hasItems();

        int itemCount();

        int remainingFollowSlots();
    }

    void follow(@NotNull FollowModel item);

    void follow(@NotNull List<? extends FollowModel> items);

    void unfollow(@NotNull FollowModel item);

    void reorder(int oldPosition, int newPosition);

    void reorder(@NotNull ArrayList<FollowModel> newList);

    @NotNull
    Observable<Followed> getFollowed();

    @NotNull
    Observable<Followed> listen();
}
