/*
 * Interface for the embedded placeholder screen that a presenter drives: showing and hiding its
 * play button, guidance, duration and images, hosting a PlayoutWindow, and registering listeners
 * for play taps and lifecycle events. AndroidEmbeddedPlayoutWindow implements it.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.HoldingImageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@SMPUnpublished
public interface EmbeddedPlayoutWindowScene extends HoldingImageScene {
    void showPlayButton();

    void hidePlayButton();

    void attachPlayoutWindow(PlayoutWindow playoutWindow);

    void detachPlayoutWindow();

    void addPlayCTAListener(ButtonEvent listener);

    /**
     * In AndroidEmbeddedPlayoutWindow, 0 leaves sizing to the layout and any other value fixes the
     * height from the width.
     */
    void setAspectRatio(float aspectRatio);

    void showGuidanceMessage(String guidanceMessage);

    void hideGuidanceMessage();

    void showDuration(String formattedEndTime);

    void hideDuration();

    void setDurationAccessibility(String formattedEndTime);

    void addOnFinishListener(FinishListener finishListener);

    void addOnHiddenListener(HiddenListener hiddenListener);

    void addOnResumeListener(ResumeListener resumeListener);

    void addOnRotateListener(RotateListener rotateListener);

    void showDefaultPlaceholderImage(Bitmap defaultPlaceholderImage);
}
