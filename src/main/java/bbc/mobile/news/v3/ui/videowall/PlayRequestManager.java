/*
 * Declares a manager for play requests in a list that is also a nested source of diffable items.
 * It tracks an active position and an offset, starts play sessions at given positions, and passes
 * UI state on. It reports session ends and incoming requests as observables, and can remove single
 * requests or pause and release all of them.
 */
package bbc.mobile.news.v3.ui.videowall;

import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.ui.videowall.states.UIState;

import io.reactivex.Observable;

import uk.co.quarator.cubit.adapter.Diffable;
import uk.co.quarator.cubit.adapter.media.MediaItem;
import uk.co.quarator.cubit.adapter.util.NestedDelegationAdapter;

public interface PlayRequestManager extends NestedDelegationAdapter.NestedSource<Diffable> {

    int getActivePosition();

    void setActivePosition(int position);

    void startSession(PlaySession session, int position);

    void updateState(UIState uiState);

    Observable<NoOpReturn> observeSessionEnd();

    void removeRequest(int position);

    MediaItem getCurrentMediaItem();

    void setCurrentIndex(int currentIndex);

    int getCount();

    void setOffset(int start);

    void pauseAll();

    void releaseAll();

    Observable<RequestHolder> observeRequests();

    /**
     * A request only exposes the list position it belongs to.
     */
    interface RequestHolder {
        int getRequestPosition();
    }
}
