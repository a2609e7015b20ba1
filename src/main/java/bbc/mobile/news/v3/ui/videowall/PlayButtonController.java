/*
 * Declares control of a play button's shown state, its countdown, and whether it takes clicks,
 * plus a callback for cancelling playback.
 */
package bbc.mobile.news.v3.ui.videowall;

interface PlayButtonController {
    void play(PlaySession.PlayAction playRequest);

    void setState(int state);

    void setRespondToClicks(boolean respond);

    void resetAnimation();

    void hidePlayIcon();

    interface PlayCancelAction {
        void onCancel();
    }
}
