/*
 * Auto-play state after the last item finishes with no next item. Only the item at the play
 * request position gets play mode 1, and no stats action is reported. LOAD plays again and
 * SCROLL_START begins a paused-style scroll. A SCROLL_END is a duplicate, END and BACKGROUNDED are
 * no-ops, and the rest are illegal.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class AutoPlaySessionEndState implements UIState {

    @Override
    public int getItemPlayMode(int playRequestPosition, int listItemPosition) {
        // With request position 2, item 2 gets 1 and items 0, 1 and 3 get 0.
        return playRequestPosition == listItemPosition ? 1 : 0;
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
            case LOAD:
                return new AutoPlayPlayingState();
            case SCROLL_START:
                return new AutoPlayScrollStartWhenPausedState(-1);
            case SCROLL_END:
                throw new UIManager.DuplicateAction(this, action);
            case END:
            case BACKGROUNDED:
                throw new UIManager.NoOpAction(this, action);
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
