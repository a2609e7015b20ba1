package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

/**
 * A scene that shows the content's holding image until playback covers it.
 */
public interface HoldingImageScene {
    void setHoldingImage(Bitmap holdingImage);

    void showHoldingImage();

    void hideHoldingImage();
}
