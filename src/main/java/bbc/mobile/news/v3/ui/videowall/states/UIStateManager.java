/*
 * Exposes the current video-wall state and defines the Action values that each state class
 * switches on to pick its successor.
 */
package bbc.mobile.news.v3.ui.videowall.states;

import android.support.annotation.NonNull;

public interface UIStateManager {

    @NonNull
    UIState getState();

    enum Action {
        LOAD, LOAD_CANCELLED, PLAY, PAUSE, SCROLL_START, SCROLL_END, END, BACKGROUNDED
    }
}
