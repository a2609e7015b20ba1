/*
 * Scroll-in-progress state entered from pause or from ScrollEndWhenPaused. It remembers the active
 * item at scroll start, shows that item in mode 0 and all others in mode 1. On SCROLL_END it goes
 * back to pause or to the scroll-ended-while-paused state.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A scroll has started from the paused state.
 */

class ContinuousPlayScrollStartWhenPausedState implements UIState {

    /**
     * Position captured when the scroll began, or -1 when entered from ScrollEndWhenPaused.
     */
    private final int activeItemOnStateChange;

    ContinuousPlayScrollStartWhenPausedState(int activeItemOnStateChange) {
        this.activeItemOnStateChange = activeItemOnStateChange;
    }

    @Override
    public int getItemPlayMode(int activeItemPosition, int position) {
        return (position == activeItemOnStateChange) ? 0 : 1;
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
            case SCROLL_START:
                // Repeated scroll starts and media END during the scroll are ignored. Other
                // actions, LOAD and PLAY included, fall to the default and become an error.
                throw new UIManager.NoOpAction(this, action);
            case SCROLL_END:
                // Example: the scroll began on item 4. If the active position is still 4 the wall
                // is paused again, otherwise it moves to ScrollEndWhenPaused, where a LOAD can
                // start playing.
                return activeItemOnStateChange == playRequestManager.getActivePosition() ?
                        new ContinuousPlayPausedState() : new ContinuousPlayScrollEndWhenPausedState();
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
