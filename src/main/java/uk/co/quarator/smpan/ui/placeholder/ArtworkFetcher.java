package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * Fetches the holding image the embedded window shows before playback.
 */
@SMPKeep
public interface ArtworkFetcher {

    void fetchArtworkImage(String url, Callback callback);

    /**
     * The image shown while there is no fetched artwork; null for none.
     */
    Bitmap getDefaultImage();

    interface Callback {
        void onImageFetched(Bitmap bitmap);
    }
}
