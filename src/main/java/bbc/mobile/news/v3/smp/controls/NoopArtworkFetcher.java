package bbc.mobile.news.v3.smp.controls;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

/**
 * An artwork fetcher that fetches nothing: the player shows no holding image.
 */
public class NoopArtworkFetcher implements ArtworkFetcher {

    @Override
    public void fetchArtworkImage(String url, Callback callback) {
        // no artwork
    }

    @Override
    public Bitmap getDefaultImage() {
        return null;
    }
}
