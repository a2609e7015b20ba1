/*
 * Lists the four states a play button can take, including a countdown.
 */
package bbc.mobile.news.videowall.smp.playback;

public enum PlayButtonState {
    UNKNOWN,
    NOT_SHOWN,
    PLAY,
    COUNTDOWN
}
