/*
 * Builds an ImageLoader for Dagger by passing a Context from its provider to MyNewsModule's static
 * provideImageLoader, and rejects a null result.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.imageloader.ImageLoader;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNewsModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public MyNewsModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The Context is fetched on each get, so each call builds a loader through the module unless
    // the Reusable scope lets Dagger keep one.
    return provideImageLoader(contextProvider.get());
  }

  public static MyNewsModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new MyNewsModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    // A null loader from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.provideImageLoader(context));
  }
}
