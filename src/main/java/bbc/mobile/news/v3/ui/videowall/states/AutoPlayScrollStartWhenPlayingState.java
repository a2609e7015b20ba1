/*
 * Auto-play state while the user scrolls during or right after playback. It holds the active
 * position from when the scroll began and, on SCROLL_END, resumes playing only if the manager
 * still reports that position. Play mode, playback style and stats action are 0, 0 and NONE. LOAD,
 * PLAY, END and an extra SCROLL_START are treated as no-ops while scrolling.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * <p>
 * Autoplay scroll start state.
 */
class AutoPlayScrollStartWhenPlayingState implements UIState {

    private final int activeItemOnStateChange;

    AutoPlayScrollStartWhenPlayingState(int activeItemOnStateChange) {
        this.activeItemOnStateChange = activeItemOnStateChange;
    }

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
                // Resuming passes newSession false, so no PLAY_BUTTON action is sent. With 2
                // recorded and 5 now active, the scroll-end state waits for item 5 to load
                // instead.
                return activeItemOnStateChange == playRequestManager.getActivePosition() ?
                        new AutoPlayPlayingState(false) :
                        new AutoPlayScrollEndWhenPlayingState();
            case SCROLL_START:
            case LOAD:
            case PLAY:
            case END:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
