/*
 * Playing state of the continuous-play machine, entered on LOAD as a new session or on a resume
 * that continues the current session. Every item reports mode 0, style 0 and no locks, and the
 * stats action depends on whether the session is new. END uses the PlayRequestManager's count to
 * choose between the cancelled state and a next-item transition.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * The Video Wall is on continuous play, and there is an active player.
 */

class ContinuousPlayPlayingState implements UIState {

    /**
     * True when built through the no-argument constructor on LOAD. It is false when resuming after
     * PLAY or after a scroll, so PLAY_BUTTON is reported only for new sessions.
     */
    private final boolean newSession;

    ContinuousPlayPlayingState() {
        this(true);
    }

    ContinuousPlayPlayingState(boolean newSession) {
        this.newSession = newSession;
    }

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
        return newSession ? StatsAction.PLAY_BUTTON : StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case PAUSE:
                return new ContinuousPlayPausedState();
            case END:
                // A count of -1 sends the machine to the cancelled state, and any other count
                // hands over to the next-item transition.
                if (playRequestManager.getCount() == -1) {
                    return new ContinuousPlayPlayCancelledState();
                }
                else {
                    return new ContinuousPlayNextItemTransition();
                }
            case SCROLL_START:
                // wasPlaying is true here, so a scroll that ends on the same active position
                // returns straight to playing.
                return new ContinuousPlayScrollStartWhenPlayingState(playRequestManager.getActivePosition(), true);
            case LOAD:
            case SCROLL_END:
                // LOAD or SCROLL_END while already playing is only logged as a duplicate and
                // ignored. It is not turned into an error.
                throw new UIManager.DuplicateAction(this, action);
            case PLAY:
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }

}
