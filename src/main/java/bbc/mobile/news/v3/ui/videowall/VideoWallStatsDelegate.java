/*
 * Sends analytics action events for the video wall while the activity is filtered-resumed. attach
 * must run first to supply the analytics, play-request and UI managers. onFilteredResumed then
 * subscribes to the UI state stream, maps each state to its stats action and reports every action
 * other than NONE with position, total and media id parameters. onFilteredPaused disposes that
 * subscription.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.app.Activity;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.app.BaseActivityStatsDelegate;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.ui.videowall.states.UIManager;
import bbc.mobile.news.v3.ui.videowall.states.UIState;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.cubit.adapter.media.MediaItem;

class VideoWallStatsDelegate extends BaseActivityStatsDelegate {

    /**
     * Copy of the wall's items, used for the total count and to resolve the current media id;
     * setMediaItems refreshes it.
     */
    private final List<MediaItem> mediaItems = new ArrayList<>();

    private PlayRequestManager playRequestManager;
    private UIManager uiManager;
    private CompositeDisposable disposables;

    VideoWallStatsDelegate(Activity activity) {
        super(activity);
    }

    void attach(@NonNull AnalyticsManager analyticsManager,
                @NonNull PlayRequestManager playRequestManager,
                @NonNull UIManager uiManager) {

        setAnalyticsManager(analyticsManager);
        this.playRequestManager = playRequestManager;
        this.uiManager = uiManager;
    }

    void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems.clear();
        this.mediaItems.addAll(mediaItems);
    }

    @Override
    protected void onFilteredPaused() {
        // The container is null before the first resume, and one that is already disposed is left
        // alone.
        if ((disposables != null) && (!disposables.isDisposed())) {
            disposables.dispose();
        }
    }

    @Override
    public void onFilteredResumed() {

        super.onFilteredResumed();

        Disposable stateDisposable = uiManager.getStates().map(UIState::getStatsAction)
                .subscribe(statsAction -> {
                    // Skips NONE, and drops events when no analytics manager is set.
                    if ((statsAction != UIState.StatsAction.NONE) && (getAnalyticsManager() != null)) {
                        getAnalyticsManager().sendActionEvent(statsAction.toString(), sendPageView());
                    }});

        // A new container is made on each resume, so the next pause disposes this subscription.
        disposables = new CompositeDisposable(stateDisposable);
    }

    /**
     * Builds the parameters at the moment of each action, reading the current active position from
     * the play request manager.
     */
    private HashMap<String, String> sendPageView() {

        HashMap<String, String> params = new HashMap<>();
        params.put("video_wall_position", String.valueOf(playRequestManager.getActivePosition()));
        params.put("video_wall_total", String.valueOf(mediaItems.size()));
        params.put("media_id", getCurrentMediaId());
        params.put("app_context", "videowall");

        return params;
    }

    @Override
    @NonNull
    protected HashMap<String, String> getAnalyticsParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_context", "videowall");
        return params;
    }

    private String getCurrentMediaId() {

        // Gives null when no item is active or the position is past the stored list: with 3 items,
        // position 3 or -1 both give null.
        return ((playRequestManager.getActivePosition() != -1) && (mediaItems.size() > playRequestManager.getActivePosition()))
                ? mediaItems.get(playRequestManager.getActivePosition()).getId()
                : null;
    }
}
