/*
 * Tracks play sessions by list position for a video wall and also serves as a nested source of
 * Diffable items for a NestedDelegationAdapter. Sessions are stored at a position with put, and
 * one position at a time is active. Callers observe added requests and cancelled plays through
 * RxJava Observables, and UI state changes are forwarded through notifyUiStateChange.
 */
package bbc.mobile.news.videowall.smp.playback;

import bbc.mobile.news.videowall.VideoWallItem;
import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.videowall.ui.state.UIState;
import bbc.mobile.news.videowall.util.NestedDelegationAdapter;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.plugin.util.Diffable;

public interface PlayRequestManager extends NestedDelegationAdapter.NestedSource<Diffable> {

    int getNextPosition();

    void put(@NotNull PlaySession session, int position);

    @NotNull
    Observable<RequestHolder> added();

    @NotNull
    Observable<NoOpReturn> playCancelled();

    void setActive(int position);

    void remove(int position);

    void sessionStartTriggered(int position);

    void sessionCancelTriggered();

    void stopSession();

    void startSession(int newActivePosition);

    int getActivePosition();

    @NotNull
    VideoWallItem getActiveMediaItem();
    void setItems(@NotNull List<? extends VideoWallItem> videos, int itemCount);

    void notifyUiStateChange(@NotNull UIState uiState);

    void destroy();

    /**
     * The type that added emits; it exposes nothing except a position.
     */
    public interface RequestHolder {
        public int getPosition();
    }

}
