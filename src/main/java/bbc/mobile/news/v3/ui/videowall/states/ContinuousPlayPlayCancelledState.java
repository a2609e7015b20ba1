/*
 * State reached on LOAD_CANCELLED after a scroll ended while playing, or on END when the request
 * count is -1. Every item reports mode 1 and no stats action is sent.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A new video request was cancelled before it could load.
 */
class ContinuousPlayPlayCancelledState implements UIState {

    @Override
    public int getItemPlayMode(int activeItemPosition, int position) {
        return 1;
    }

    @Override
    public boolean isItemLocked(int position) {
        return false;
    }

    @Override
    public int getPlaybackStyle() {
        return 0;
    }

    @Override
    public StatsAction getStatsAction() {
        return StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case END:
                // END is dropped as a no-op and SCROLL_END as a duplicate. StateChanger emits
                // nothing for either, so the state stays unchanged.
                throw new UIManager.NoOpAction(this, action);
            case SCROLL_START:
                // With -1 as the captured position and wasPlaying false, the later SCROLL_END
                // cannot resume playing and leads to ScrollEndWhenPlaying instead.
                return new ContinuousPlayScrollStartWhenPlayingState(-1, false);
            case LOAD:
                return new ContinuousPlayPlayingState();
            case SCROLL_END:
                throw new UIManager.DuplicateAction(this, action);
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
        }
        // Reached for any action the switch does not handle, such as PLAY or PAUSE, because the
        // switch has no default.
        throw new UIManager.IllegalAction(this, action);
    }
}
