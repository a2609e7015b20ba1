/*
 * Continuous-play state between items: it reports playback style 3 and the END stats action, and
 * gives play mode 2 to the item at the play request position and 0 to every other item. LOAD
 * starts continuous playing, LOAD_CANCELLED goes to the cancelled state and BACKGROUNDED
 * backgrounds. SCROLL_START begins a scroll with -1 recorded.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

class ContinuousPlayNextItemTransition implements UIState {

    @Override
    public int getItemPlayMode(int playRequestPosition, int listItemPosition) {
        // With request position 4, item 4 gets mode 2 and items 3 and 5 get mode 0.
        return playRequestPosition == listItemPosition ? 2 : 0;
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
                return new ContinuousPlayPlayingState();
            case LOAD_CANCELLED:
                return new ContinuousPlayPlayCancelledState();
            case SCROLL_START:
                return new ContinuousPlayScrollStartWhenPlayingState(-1, false);
            case SCROLL_END:
                // A SCROLL_END here is a no-op; any action not listed throws IllegalAction.
                throw new UIManager.NoOpAction(this, action);
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }
}
