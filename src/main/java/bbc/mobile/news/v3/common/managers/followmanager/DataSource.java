/*
 * Storage contract for followed items: flush writes a list of follows and signals completion, and
 * load emits stored follow lists as an observable stream.
 */
package bbc.mobile.news.v3.common.managers.followmanager;

import bbc.mobile.news.v3.model.app.FollowModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DataSource {

    @NotNull
    Completable flush(@NotNull List<? extends FollowModel> followIds);

    @NotNull
    Observable<List<FollowModel>> load();
}
