/*
 * Caches video watch states by video id and answers requests either at once from the cache or when
 * a batch result arrives through onSuccess. Requests for ids not yet cached are queued per id.
 * onSuccess replaces the whole cache, notifies every queued listener, and empties the queue.
 * putState updates the cache, and getVideoStates exposes the live map.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VideoStateHelper implements TaskResult<HashMap<String, VideoHistory>> {

    /**
     * Pending listeners per video id. A LinkedHashSet keeps registration order and ignores the
     * same listener added twice.
     */
    private final Map<String, Set<StateChangedListener>> listeners = new HashMap<>();

    /**
     * onSuccess replaces this map instead of merging into it. Entries stored earlier with putState
     * are lost unless the new map also holds them.
     */
    private HashMap<String, VideoHistory> states = new HashMap<>();

    public void getState(final NewstreamItem item, final StateChangedListener listener) {
        requestState(item.getVPID(), listener);
    }

    public void putState(final NewstreamItem item, final VideoHistory videoHistory) {
        storeState(item.getVPID(), videoHistory);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    private void requestState(final String vpid, final StateChangedListener listener) {
        final VideoHistory videoState = states.get(vpid);
        if (videoState != null) {
            // A cache hit calls the listener before requestState returns, on the caller's thread.
            listener.onStateRetrieved(videoState);
        } else {
            if (listeners.get(vpid) == null) {
                listeners.put(vpid, new LinkedHashSet<>());
            }
            listeners.get(vpid).add(listener);
        }
    }

    public void removeStateChangedListener(final NewstreamItem item) {
        final String vpid = item.getVPID();
        removeStateChangedListener(vpid);
    }

    public void removeStateChangedListener(final String vpid) {
        listeners.remove(vpid);
    }

    @Override
    public void onFailure(final Throwable ex) {
    }

    @Override
    public void onSuccess(final HashMap<String, VideoHistory> states) {
        this.states = states;
        for (final Map.Entry<String, Set<StateChangedListener>> entry : listeners.entrySet()) {
            // A queued id that is absent from the new map gives its listeners null.
            final VideoHistory videoHistory = this.states.get(entry.getKey());
            for (final StateChangedListener listener : entry.getValue()) {
                listener.onStateRetrieved(videoHistory);
            }
        }
        // The queue is cleared after notifying, so each queued listener is called once per
        // request.
        listeners.clear();
    }

    private void storeState(final String vpid, final VideoHistory videoState) {
        states.put(vpid, videoState);
    }

    public HashMap<String, VideoHistory> getVideoStates() {
        // Returns the live map, not a copy, so a caller's changes alter the cache.
        return states;
    }

    public interface StateChangedListener {
        void onStateRetrieved(final VideoHistory videoState);
    }
}
