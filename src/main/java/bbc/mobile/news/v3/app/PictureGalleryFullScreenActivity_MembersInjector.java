package bbc.mobile.news.v3.app;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import dagger.MembersInjector;

public final class PictureGalleryFullScreenActivity_MembersInjector
        implements MembersInjector<PictureGalleryFullScreenActivity> {

    /**
     * Writes the field directly, so transformer must not be private.
     */
    public static void injectTransformer(PictureGalleryFullScreenActivity instance, ImageIdTransformer mTransformer) {
        instance.transformer = mTransformer;
    }
}
