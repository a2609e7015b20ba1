/*
 * Drives a play button: it can start, cancel or play with a no-argument playTriggered callback,
 * exposes a readable and writable state, and can turn click handling on or off.
 */
package bbc.mobile.news.videowall.smp.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PlayButtonController {

    void cancel();

    void startTriggered();
    void play(@NotNull Function0<Unit> playTriggered);
    @NotNull()
    public PlayButtonState getState();

    void setState(@NotNull() PlayButtonState value);

    void setRespondToClicks(boolean value);
}
