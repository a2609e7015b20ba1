/*
 * Start state used when the wall is not autoplay. Every item reports mode 1 and no stats action is
 * sent until the first LOAD creates a new playing session.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * Initial state: the first video has not loaded yet.
 */

class ContinuousPlayStartState implements UIState  {

    @Override
    public int getItemPlayMode(int activeItemPosition, int position) {
        return 1;
    }

    @Override
    public boolean isItemLocked(int position) {
        return false;
    }

    @Override
    public int getPlaybackStyle() { return 0; }

    @Override
    public StatsAction getStatsAction() {
        return StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case LOAD:
                return new ContinuousPlayPlayingState();
            case END:
            case BACKGROUNDED:
                // END and BACKGROUNDED before any load are logged as duplicates, and scroll events
                // are treated as no-ops, so the state is kept. PLAY, PAUSE and LOAD_CANCELLED fall
                // to the default and become an illegal-action error.
                throw new UIManager.DuplicateAction(this, action);
            case SCROLL_START:
            case SCROLL_END:
                throw new UIManager.NoOpAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
