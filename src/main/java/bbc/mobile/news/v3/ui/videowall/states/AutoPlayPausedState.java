/*
 * Auto-play state after the user pauses: it reports the PAUSE stats action with play mode 0 and
 * playback style 0. Only PLAY, SCROLL_START and BACKGROUNDED lead elsewhere; any other action
 * throws IllegalAction.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * <p>
 * Autoplay paused state.
 */
class AutoPlayPausedState implements UIState {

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
        return StatsAction.PAUSE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case PLAY:
                return new AutoPlayPlayingState(false);
            case SCROLL_START:
                // Stores the paused item's position, so a scroll that ends on the same item
                // returns to this paused state instead of the scroll-end state.
                return new AutoPlayScrollStartWhenPausedState(playRequestManager.getActivePosition());
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
