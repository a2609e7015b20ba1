/*
 * Eight user and lifecycle events that UIState.next turns into transitions.
 */
package bbc.mobile.news.videowall.ui.state;

public enum UIAction {
    LOAD,
    LOAD_CANCELLED,
    PLAY,
    PAUSE,
    SCROLL_START,
    SCROLL_END,
    END,
    BACKGROUNDED,
}
