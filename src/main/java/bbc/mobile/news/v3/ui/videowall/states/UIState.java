package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A state of the video wall's playback state machine. Each state decides the next state for an incoming action.
 */

public interface UIState {

    int getPlaybackStyle();

    int getItemPlayMode(int activeItemPosition, int position);

    /**
     * Rejects an action by throwing UIManager.NoOpAction, DuplicateAction or IllegalAction.
     * Callers keep the current state in that case.
     */
    UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) throws IllegalStateException;

    boolean isItemLocked(int position);

    StatsAction getStatsAction();

    enum StatsAction {
        NONE("none"), PLAY_BUTTON("play-button"), PAUSE("pause"), END("end");
        private final String counterName;

        StatsAction(String counter) {
            this.counterName = counter;
        }

        /**
         * Gives the counter name; for example, PLAY_BUTTON prints "play-button".
         */
        @Override
        public String toString() {
            return counterName;
        }
    }
}
