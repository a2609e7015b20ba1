/*
 * Scroll-in-progress state entered from playing, from the cancelled state or from
 * ScrollEndWhenPlaying. It records the active item and whether playback was running when the
 * scroll began, and it ignores player events until the scroll ends. At the end it either resumes
 * the same session or waits for the next load.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import bbc.mobile.news.v3.ui.videowall.PlayRequestManager;

/**
 * A scroll has started from the playing state.
 */

class ContinuousPlayScrollStartWhenPlayingState implements UIState {

    /**
     * Active position at scroll start, or -1 when entered from the cancelled state.
     */
    private final int activeItemOnStateChange;
    /**
     * True only when entered directly from the playing state.
     */
    private final boolean wasPlaying;

    ContinuousPlayScrollStartWhenPlayingState(int activeItemOnStateChange, boolean wasPlaying) {
        this.activeItemOnStateChange = activeItemOnStateChange;
        this.wasPlaying = wasPlaying;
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
        return StatsAction.NONE;
    }

    @Override
    public UIState nextState(UIStateManager.Action action, PlayRequestManager playRequestManager) {
        switch (action) {
            case LOAD:
            case SCROLL_START:
            case PLAY:
            case PAUSE:
            case END:
                // StateChanger emits nothing for these no-ops, so the machine stays here until
                // SCROLL_END or BACKGROUNDED arrives.
                throw new UIManager.NoOpAction(this, action);
            case SCROLL_END:
                // Example: a scroll starts while item 2 is playing and ends with item 2 still
                // active, so play resumes with newSession false and no PLAY_BUTTON stat. If the
                // active item moved to 3, or wasPlaying is false, the next state is
                // ScrollEndWhenPlaying.
                return (activeItemOnStateChange == playRequestManager.getActivePosition() && wasPlaying) ?
                        new ContinuousPlayPlayingState(false) : new ContinuousPlayScrollEndWhenPlayingState();
            case BACKGROUNDED:
                return new ContinuousPlayBackgroundedState();
            default:
                throw new UIManager.IllegalAction(this, action);
        }
    }

}
