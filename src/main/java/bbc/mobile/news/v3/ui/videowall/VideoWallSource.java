/*
 * Keeps the video wall's media list and one PlaySession per list position, tracks which position
 * is active, and publishes play requests and session-end signals through RxJava subjects.
 * startSession registers a session under its position and emits a request holder. The position
 * setters then pause, start or hide the icon of the session stored at the old or new active
 * position, and push the new position to every registered session. Most access to the session map
 * is synchronized on playSessions. replaceItems clears both the list and the map before it moves
 * the active position.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.ui.videowall.states.UIState;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import uk.co.quarator.cubit.adapter.Diffable;
import uk.co.quarator.cubit.adapter.media.MediaItem;

class VideoWallSource implements PlayRequestManager {

    private final List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Keyed by list position: startSession puts, setOffset removes by key, and replaceItems
     * clears.
     */
    private final SparseArray<PlaySession> playSessions = new SparseArray<>();
    private final PublishSubject<RequestHolder> requestSubject = PublishSubject.create();
    private final PublishSubject<NoOpReturn> statusSubject = PublishSubject.create();
    private final PublishSubject<NoOpReturn> transitionSubject = PublishSubject.create();

    /**
     * -1 means no active item, and getCount and VideoWallStatsDelegate both test for it.
     */
    private AtomicInteger activePosition = new AtomicInteger(-1);

    @NonNull
    @Override
    public List<Diffable> getAdapterItems() {
        // Returns the backing list itself through an unchecked raw cast, so no copy is made and
        // later replaceItems calls are visible to whoever holds it.
        return (List<Diffable>) (List) mediaItems;
    }

    /**
     * Sessions are cleared with the list because they are keyed by the old positions. If position
     * equals the current active position, setActivePosition does nothing.
     */
    void replaceItems(List<MediaItem> mediaItems, int position) {
        this.mediaItems.clear();

        synchronized (playSessions) {
            playSessions.clear();
        }

        this.mediaItems.addAll(mediaItems);

        setActivePosition(position);
    }

    @Override
    public int getActivePosition() {
        return activePosition.get();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        // Requires an active position in range; at -1, ArrayList.get throws
        // IndexOutOfBoundsException.
        return mediaItems.get(activePosition.get());
    }

    @Override
    public Observable<NoOpReturn> observeSessionEnd() {
        return statusSubject;
    }

    @Override
    public int getCount() {

        // Returns the index of the next item, or -1 when there is none. With 5 items, position 2
        // gives 3, position 4 (the last) gives -1, and -1 gives -1. AutoPlayPlayingState uses -1
        // to choose session end over next-item transition.
        return activePosition.get() > -1 && activePosition.get() < mediaItems.size()-1 ? activePosition.get() + 1 : -1;
    }

    @Override
    public void updateState(UIState newState) {
        forEachSession(playSession -> playSession.updateState(newState));
    }

    @Override
    public void setActivePosition(int activePosition) {

        // Setting the current position again is a no-op, so no session is paused or repositioned.
        if (this.activePosition.get() != activePosition) {

            // Looked up before the position is overwritten, so the previously active session can
            // be paused after every session has learned the new position.
            PlaySession oldSession = playSessions.get(getActivePosition());

            // Store the new position in the manager.
            this.activePosition.set(activePosition);

            forEachSession(playSession -> playSession.setPosition(activePosition));

            if (oldSession != null) {
                oldSession.pause();
            }
        }
    }

    @Override
    public void removeRequest(int position) {
        // Signals the transition before the active position moves.
        transitionSubject.onNext(NoOpReturn.NULL);
        setActivePosition(position);
        synchronized (playSessions) {
            // Looks up the session at the new active position, not the previous one, and hides its
            // icon.
            PlaySession oldSession = playSessions.get(getActivePosition());
            if (oldSession != null) {
                oldSession.hideIcon();
            }
        }
    }

    @Override
    public void pauseAll() {
        // Only emits a session-end signal to observeSessionEnd subscribers; no session is paused
        // directly here.
        statusSubject.onNext(NoOpReturn.NULL);
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        // Holding the monitor across setActivePosition and the lookup keeps the map from changing
        // between storing the position and starting its session; the nested synchronized blocks
        // are reentrant.
        synchronized (playSessions) {
            // Store the new position in the manager.
            setActivePosition(currentIndex);

            // Resume the new active session.
            PlaySession newSession = playSessions.get(getActivePosition());

            if (newSession != null) {
                newSession.start();
            }
        }
    }

    @Override
    public void releaseAll() {
        synchronized (playSessions) {
            PlaySession oldSession = playSessions.get(getActivePosition());

            if (oldSession != null) {
                oldSession.pause();
            }
        }
    }

    @Override
    public void startSession(PlaySession playSession, int position) {

        synchronized (playSessions) {
            // Replaces any session already stored at this position.
            playSessions.put(position, playSession);
        }

        // Emitted outside the lock and after registration, so a subscriber reacting to the request
        // can already find the session.
        requestSubject.onNext(new VideoWallRequestHolder(position));
    }

    @Override
    public void setOffset(int offset) {
        synchronized (playSessions) {
            // Removes the session keyed by offset; a key with no session leaves the map unchanged.
            playSessions.remove(offset);
        }
    }

    @Override
    public Observable<RequestHolder> observeRequests() {
        return requestSubject;
    }

    /**
     * Runs operation on each stored session while holding the monitor; the instanceof test skips
     * null values.
     */
    private void forEachSession(PlaySessionOperation operation) {

        synchronized (playSessions) {
            for (int i = 0; i < playSessions.size(); i++) {

                Object o = playSessions.valueAt(i);

                if (o instanceof PlaySession) {
                    operation.apply((PlaySession) o);
                }
            }
        }
    }

    private interface PlaySessionOperation {
        void apply(PlaySession playSession);
    }

    /**
     * Immutable carrier of the position passed to startSession, emitted through observeRequests.
     */
    private static class VideoWallRequestHolder implements RequestHolder {

        private final int position;

        VideoWallRequestHolder(int position) {
            this.position = position;
        }

        @Override
        public int getRequestPosition() {
            return position;
        }
    }
}
