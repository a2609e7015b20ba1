/*
 * Paused state of the continuous-play machine: every item reports mode 0, nothing is locked and
 * the stats action is PAUSE. LOAD, PLAY, SCROLL_START and BACKGROUNDED lead to successor states,
 * and any other action is rejected as illegal.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * The Video Wall is paused. A load, play, scroll or backgrounding action would be valid.
 */
class ContinuousPlayPausedState implements UIState {

    @Override
    public int getItemPlayMode(int activeItemPosition, int position) {
        return 0;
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
        return StatsAction.PAUSE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case LOAD:
                return new ContinuousPlayPlayingState();
            case PLAY:
                // PLAY resumes the existing session, so newSession is false and the playing state
                // reports StatsAction.NONE rather than PLAY_BUTTON.
                return new ContinuousPlayPlayingState(false);
            case SCROLL_START:
                // The active position is captured now so the scroll-start state can compare it
                // with the position at SCROLL_END.
                return new ContinuousPlayScrollStartWhenPausedState(playRequestManager.getActivePosition());
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
