/*
 * Initial auto-play state before anything has loaded. Only LOAD moves on, to a new playing
 * session. END is treated as a duplicate, scroll and background actions as no-ops, and any other
 * action as illegal.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * <p>
 * Autoplay start state.
 */
class AutoPlayStartState implements UIState {

    @Override
    public int getItemPlayMode(int playRequestPosition, int listItemPosition) {
        return 0;
    }

    @Override
    public boolean isItemLocked(int listItemPosition) {
        // Locks only list position 0 while in this state; every other position stays unlocked.
        return listItemPosition == 0;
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
            case END:
                throw new UIManager.DuplicateAction(this, action);
            case SCROLL_START:
            case SCROLL_END:
            case BACKGROUNDED:
                throw new UIManager.NoOpAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
