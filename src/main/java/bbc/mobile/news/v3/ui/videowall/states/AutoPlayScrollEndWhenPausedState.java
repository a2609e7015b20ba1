/*
 * Auto-play state reached when a paused-style scroll ends on a position other than the one
 * recorded at its start: every item gets play mode 1, playback style 0 and no stats action. LOAD
 * starts a new playing session, another SCROLL_START begins a fresh paused-style scroll and
 * BACKGROUNDED backgrounds. A repeated SCROLL_END is a duplicate, END is a no-op, and anything
 * else is illegal.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class AutoPlayScrollEndWhenPausedState implements UIState {

    @Override
    public int getItemPlayMode(int playRequestPosition, int listItemPosition) {
        return 1;
    }

    @Override
    public boolean isItemLocked(int listItemPosition) {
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
                return new AutoPlayPlayingState();
            case SCROLL_START:
                // With -1 stored, a later SCROLL_END does not match a real active position, so it
                // comes back here rather than to the paused state.
                return new AutoPlayScrollStartWhenPausedState(-1);
            case SCROLL_END:
                throw new UIManager.DuplicateAction(this, action);
            case END:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
