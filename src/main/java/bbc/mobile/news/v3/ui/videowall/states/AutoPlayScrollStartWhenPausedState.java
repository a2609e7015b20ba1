/*
 * Auto-play state while the user scrolls after playback had stopped. It keeps the active position
 * recorded when the scroll began and compares it with the manager's current position on
 * SCROLL_END. All items get play mode 1, playback style 0 and no stats action. END and a repeated
 * SCROLL_START are no-ops.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * <p>
 * Autoplay scroll start state.
 */
class AutoPlayScrollStartWhenPausedState implements UIState {

    /**
     * Active position when the scroll began, or -1 when the previous state had nothing to return
     * to.
     */
    private final int activeItemOnStateChange;

    AutoPlayScrollStartWhenPausedState(int activeItemOnStateChange) {
        this.activeItemOnStateChange = activeItemOnStateChange;
    }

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
            case SCROLL_END:
                // For example, recorded 3 and active 3 returns to paused, while recorded 3 and
                // active 4, or recorded -1 and active 4, goes to the scroll-end state.
                return activeItemOnStateChange == playRequestManager.getActivePosition() ?
                        new AutoPlayPausedState() :
                        new AutoPlayScrollEndWhenPausedState();
            case END:
            case SCROLL_START:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
