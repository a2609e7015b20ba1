/*
 * State after a scroll that began while paused ends on a different item. Every item reports mode
 * 1, a LOAD starts a new playing session, and a further scroll starts again with no remembered
 * position.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A scroll has started and ended from the paused video wall.
 */
class ContinuousPlayScrollEndWhenPausedState implements UIState {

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
            case LOAD:
                return new ContinuousPlayPlayingState();
            case END:
                throw new UIManager.NoOpAction(this, action);
            case SCROLL_START:
                // -1 is the captured item, so the next SCROLL_END returns to the plain paused
                // state only if the active position is also -1.
                return new ContinuousPlayScrollStartWhenPausedState(-1);
            case SCROLL_END:
                // A repeated SCROLL_END is logged as a duplicate, and the state is kept.
                throw new UIManager.DuplicateAction(this, action);
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
