/*
 * Continuous-play counterpart of the backgrounded state: every item gets play mode 1, playback
 * style 4 and no stats action. LOAD or PLAY returns to continuous playing, and a repeated
 * BACKGROUNDED is a duplicate. END, scrolls and PAUSE are no-ops, so unlike the auto-play version,
 * a scroll cannot leave this state.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class ContinuousPlayBackgroundedState implements UIState {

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
        return 4;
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
            case PLAY:
                return new ContinuousPlayPlayingState(false);
            case BACKGROUNDED:
                throw new UIManager.DuplicateAction(this, action);
            case END:
            case SCROLL_START:
            case SCROLL_END:
            case PAUSE:
                throw new UIManager.NoOpAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
