/*
 * Supplies the ImageLoader for the graph: get takes a Context from its provider and passes it to
 * the CoreModule singleton's provideImageLoader, whose result must not be null. create only wraps
 * the provider, so no Context is read until get runs.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.rubik.imageloader.ImageLoader;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static CoreModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideImageLoaderFactory(contextProvider);
  }

  public static ImageLoader provideImageLoader(Context context) {
    // A null from the module ends in a NullPointerException here, so the wrapping component never
    // keeps a null loader as its first result.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideImageLoader(context));
  }
}
