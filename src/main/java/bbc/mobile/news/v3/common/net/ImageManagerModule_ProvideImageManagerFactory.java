/*
 * Dagger factory for ImageManager: get resolves the context, OkHttpClientFactory and
 * ImageIdTransformer and passes them through provideImageManager to
 * ImageManagerModule.createImageManager.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This only records the singleton scope. Each get here still constructs a new ImageManager, and
 * with it a new Picasso instance and memory cache.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ImageManagerModule_ProvideImageManagerFactory implements Factory<ImageManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<ImageIdTransformer> imageIdTransformerProvider;

  public ImageManagerModule_ProvideImageManagerFactory(Provider<Context> contextProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    this.contextProvider = contextProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.imageIdTransformerProvider = imageIdTransformerProvider;
  }

  @Override
  public ImageManager get() {
    // ImageManager's constructor overwrites its static client, so after each get,
    // unclogPicassoExecutor cancels the downloads of the newest manager only.
    return provideImageManager(contextProvider.get(), httpClientFactoryProvider.get(), imageIdTransformerProvider.get());
  }

  public static ImageManagerModule_ProvideImageManagerFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<ImageIdTransformer> imageIdTransformerProvider) {
    return new ImageManagerModule_ProvideImageManagerFactory(contextProvider, httpClientFactoryProvider, imageIdTransformerProvider);
  }

  public static ImageManager provideImageManager(Context context,
      OkHttpClientFactory httpClientFactory, ImageIdTransformer imageIdTransformer) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ImageManagerModule.createImageManager(context, httpClientFactory, imageIdTransformer));
  }
}
