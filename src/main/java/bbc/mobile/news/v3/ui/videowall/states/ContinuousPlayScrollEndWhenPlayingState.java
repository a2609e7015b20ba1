/*
 * State after a scroll that began while playing ended without resuming the same session. It waits
 * for the next load to succeed (LOAD) or be cancelled (LOAD_CANCELLED). Only the item at the
 * active position gets mode 2, and the playback style is 2.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A scroll has started and ended from the playing video wall. The next video is either loaded or cancelled.
 */
class ContinuousPlayScrollEndWhenPlayingState implements UIState {

    @Override
    public int getItemPlayMode(int activeItemPosition, int position) {
        // Example: with activeItemPosition 3, position 3 gets mode 2 while positions 2 and 4 get
        // 0.
        return (position == activeItemPosition) ? 2 : 0;
    }

    @Override
    public boolean isItemLocked(int position) {
        return false;
    }

    @Override
    public int getPlaybackStyle() {
        return 2;
    }

    @Override
    public StatsAction getStatsAction() {
        return StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case LOAD:
                return new ContinuousPlayPlayingState();
            case LOAD_CANCELLED:
                return new ContinuousPlayPlayCancelledState();
            case SCROLL_START:
                // wasPlaying is false, so a scroll started here cannot jump straight back to
                // playing when it ends.
                return new ContinuousPlayScrollStartWhenPlayingState(playRequestManager.getActivePosition(), false);
            case SCROLL_END:
            case END:
                // Scroll end and media END are ignored while the next video is still pending.
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
