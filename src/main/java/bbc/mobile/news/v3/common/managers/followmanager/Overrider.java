/*
 * Hook that takes a stream of follow lists and returns a stream with its changes applied.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import bbc.mobile.news.v3.model.app.FollowModel;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Overrider {

    @NotNull
    Observable<List<FollowModel>> apply(@NotNull Observable<List<FollowModel>> observable);
}
