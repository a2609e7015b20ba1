/*
 * Declares the lifecycle of one play session: start and stop, plus notifications for a start
 * trigger, UI state changes and changes of the active position.
 */
package bbc.mobile.news.videowall.smp.playback;

import bbc.mobile.news.videowall.ui.state.UIState;

import org.jetbrains.annotations.NotNull;

public interface PlaySession {

    void startTriggered();

    void notifyUIStateChange(@NotNull UIState uiState);

    void notifyActivePositionChange(int activePosition);

    void start();

    void stop();
}
