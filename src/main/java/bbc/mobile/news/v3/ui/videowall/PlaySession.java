/*
 * Declares one item's playback control: start, pause, icon hiding, and updates of the active
 * position and UI state, with PlayAction as the deferred work a button runs.
 */
package bbc.mobile.news.v3.ui.videowall;

import bbc.mobile.news.v3.ui.videowall.states.UIState;

interface PlaySession {
    void start();

    void setPosition(int active);

    void updateState(UIState state);

    void pause();

    void hideIcon();

    interface PlayAction {
        void run();
    }
}
