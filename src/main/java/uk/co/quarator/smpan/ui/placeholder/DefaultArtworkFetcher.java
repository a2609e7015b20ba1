package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * Gives the image shown while there is no fetched artwork.
 */
@SMPKeep
public interface DefaultArtworkFetcher {

    /**
     * Gives no default image.
     */
    DefaultArtworkFetcher NULL = new DefaultArtworkFetcher() {
        @Override
        public Bitmap getDefaultImage() {
            return null;
        }
    };

    Bitmap getDefaultImage();
}
