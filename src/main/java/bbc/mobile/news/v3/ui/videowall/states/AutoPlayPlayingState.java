/*
 * Auto-play state while an item plays. The newSession flag, true for the no-argument constructor
 * used on LOAD and false on resume, decides whether the PLAY_BUTTON stats action is reported. On
 * END it asks the play request manager whether a next item exists, to choose between session end
 * and next-item transition. SCROLL_START records the active position so the scroll end can tell
 * whether the user came back.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class AutoPlayPlayingState implements UIState {

    private final boolean newSession;

    AutoPlayPlayingState() {
        this(true);
    }

    AutoPlayPlayingState(boolean newSession) {
        this.newSession = newSession;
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
        return newSession ? StatsAction.PLAY_BUTTON : StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case PAUSE:
                return new AutoPlayPausedState();
            case END:
                // getCount is -1 when the active item is last: with 5 items, ending at position 4
                // ends the session, while ending at 2 moves to the transition.
                return playRequestManager.getCount() == -1 ?
                        new AutoPlaySessionEndState() :
                        new AutoPlayNextItemTransitionState();
            case SCROLL_START:
                return new AutoPlayScrollStartWhenPlayingState(playRequestManager.getActivePosition());
            case BACKGROUNDED:
                return new AutoPlayBackgroundedState();
            case LOAD:
            case PLAY:
            case SCROLL_END:
                throw new UIManager.DuplicateAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
