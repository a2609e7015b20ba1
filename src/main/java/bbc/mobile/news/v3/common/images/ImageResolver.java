package bbc.mobile.news.v3.common.images;

import android.view.View;

import bbc.mobile.news.v3.model.content.ItemImage;

/**
 * Picks the URL an image is loaded from for the view that shows it, or null when there is none yet.
 */
public interface ImageResolver {

    String getResolvedImageUrl(CacheWrapper cache, ItemImage image, View container);

    /**
     * Tells whether an image URL is already held in the local cache.
     */
    interface CacheWrapper {
        boolean isImageCached(String href);
    }
}
