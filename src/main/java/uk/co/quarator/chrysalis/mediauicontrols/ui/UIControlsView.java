/*
 * Interface for driving the video controls UI: duration and timer text, scrub bar progress in
 * seconds and thumb size, the play or pause icon, and a guidance message that can be shown or
 * hidden. Button actions are registered as Kotlin Function0<Unit> lambdas, and a standard SeekBar
 * listener can be attached to the scrub bar.
 */
package uk.co.quarator.chrysalis.mediauicontrols.ui;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface UIControlsView {
    void setVideoDuration(@NotNull String videoDuration);

    void hideGuidanceMessage();

    void showGuidanceMessage(@NotNull String message);

    void setVideoScrubBarProgress(int seconds);

    void setVideoTimerProgress(@NotNull String timerProgress);

    void setVideoPlayButton();

    void setVideoPauseButton();

    void setVideoScrubBarThumbLarge();

    void setVideoScrubBarThumb();

    void setVideoPlayPauseButtonListener(@NotNull Function0<Unit> action);

    void setVideoSeekBackButtonListener(@NotNull Function0<Unit> action);

    void setVideoSeekForwardButtonListener(@NotNull Function0<Unit> action);

    void setOnSeekBarChangeListener(@NotNull SeekBar.OnSeekBarChangeListener seekBarChangeListener);
}
