/*
 * Auto-play state between the end of one item and the load of the next: play mode 0 for every
 * item, playback style 3 and an END stats action. LOAD starts a new playing session,
 * LOAD_CANCELLED drops to the cancelled state and BACKGROUNDED backgrounds. SCROLL_END is a no-op,
 * and every other action, scroll start included, is illegal here.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class AutoPlayNextItemTransitionState implements UIState{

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
        return 3;
    }

    @Override
    public StatsAction getStatsAction() {
        return StatsAction.END;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case LOAD:
                return new AutoPlayPlayingState();
            case LOAD_CANCELLED:
                return new AutoPlayPlayCancelledState();
            case SCROLL_END:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
