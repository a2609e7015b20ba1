/*
 * Picks the URL for an item image. Asset ids are resolved by screen density. Other ids go through
 * ImageIdTransformer at a width bounded by the container. When offline, a URL that is not cached
 * is swapped for one sized to the background download bucket.
 */
package bbc.mobile.news.v3.common.images;

import android.view.View;

import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemImage;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

public class ImageChefResolver implements ImageResolver {
    private final CommonNetworkUtil networkUtil;
    public static final String BACKGROUND_DOWNLOAD_IMAGE_BUCKET = "background_download_image_bucket";
    private final AssetImageIdTransformer assetImageIdTransformer;
    private final ImageIdTransformer imageIdTransformer;

    ImageChefResolver(AssetImageIdTransformer assetImageIdTransformer, ImageIdTransformer imageIdTransformer, CommonNetworkUtil networkUtil) {
        this.assetImageIdTransformer = assetImageIdTransformer;
        this.imageIdTransformer = imageIdTransformer;
        this.networkUtil = networkUtil;
    }

    @Override
    public String getResolvedImageUrl(ImageResolver.CacheWrapper cache, ItemImage i, View container) {
        // A missing image yields null and skips the container checks.
        if (i == null)
            return null;
        // Asset ids are checked before the container width, so they resolve even before the view
        // has a size.
        if (assetImageIdTransformer.canTransform(i.getId())) {
            return assetImageIdTransformer.transform(i.getId(), i.getWidth());
        }
        // A container width of 0 means the view has no size yet, so null is returned instead of a
        // zero-width URL.
        if (container.getWidth() == 0)
            return null;
        // Example: a 600 container and a 1024 image give 600. An image width of 0 counts as
        // unknown and uses the container width.
        int width = Math.min(container.getWidth(), i.getWidth() == 0 ? container.getWidth() : i.getWidth());
        String url = imageIdTransformer.transform(i.getId(), width);
        if (!networkUtil.isConnected()) {
            if (!cache.isImageCached(url)) {
                // The bucket-size URL is returned without checking whether it is cached.
                url = imageIdTransformer.transform(i.getId(), SharedPreferencesManager.getImageBucketSize(BACKGROUND_DOWNLOAD_IMAGE_BUCKET));
            }
        }
        return url;
    }
}
