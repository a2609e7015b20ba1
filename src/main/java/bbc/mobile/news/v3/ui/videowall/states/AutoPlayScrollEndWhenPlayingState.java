/*
 * Auto-play state reached when a scroll that began during playback ends on a different item than
 * the one recorded at its start. It reports playback style 2, play mode 0 and no stats action, and
 * waits for the new item. LOAD starts a playing session, LOAD_CANCELLED drops to the cancelled
 * state and BACKGROUNDED backgrounds. END and SCROLL_END are no-ops, and PLAY, PAUSE and other
 * actions are illegal.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * <p>
 * Autoplay scroll-end state.
 */
class AutoPlayScrollEndWhenPlayingState implements UIState {

    @Override
    public int getItemPlayMode(int playRequestPosition, int listItemPosition) {
        return 0;
    }

    @Override
    public boolean isItemLocked(int listItemPosition) {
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
                // The no-argument constructor marks a new session, so the PLAY_BUTTON stats action
                // is reported.
                return new AutoPlayPlayingState();
            case LOAD_CANCELLED:
                return new AutoPlayPlayCancelledState();
            case SCROLL_START:
                // Nothing plays yet, so -1 is stored: ending the new scroll on an item waits for
                // its load again rather than resuming.
                return new AutoPlayScrollStartWhenPlayingState(-1);
            case END:
            case SCROLL_END:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
