/*
 * Provides one ImageManager per component, taking the OkHttpClientFactory from the included
 * DownloadManagerModule.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageTransformerModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {DownloadManagerModule.class, ImageTransformerModule.class})
public abstract class ImageManagerModule {

    @Singleton
    @Provides
    static ImageManager createImageManager(Context context,
                                           OkHttpClientFactory httpClientFactory,
                                           ImageIdTransformer imageIdTransformer) {
        // The constructor also replaces the static client that ImageManager.unclogPicassoExecutor
        // cancels.
        return new ImageManager(context, httpClientFactory, imageIdTransformer);
    }
}
