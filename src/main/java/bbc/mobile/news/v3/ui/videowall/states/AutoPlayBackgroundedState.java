/*
 * Auto-play state used while backgrounded: every item gets play mode 1, playback style 4 and no
 * stats action. nextState returns to playing on LOAD or PLAY and starts a scroll on SCROLL_START.
 * It throws a duplicate, no-op or illegal action exception for everything else.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class AutoPlayBackgroundedState implements UIState {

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
                return new AutoPlayPlayingState();
            case PLAY:
                // PLAY resumes without a new session, so the playing state reports NONE rather
                // than PLAY_BUTTON.
                return new AutoPlayPlayingState(false);
            case SCROLL_START:
                // Unless the active position is also -1, -1 never matches it, so ending this
                // scroll moves to AutoPlayScrollEndWhenPlayingState rather than playing.
                return new AutoPlayScrollStartWhenPlayingState(-1);
            case SCROLL_END:
            case BACKGROUNDED:
                throw new UIManager.DuplicateAction(this, action);
            case END:
            case PAUSE:
                throw new UIManager.NoOpAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
