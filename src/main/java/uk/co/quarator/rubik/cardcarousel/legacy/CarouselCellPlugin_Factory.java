/*
 * Dagger Factory for CarouselCellPlugin. get asks each provider for a value on every call and
 * hands the pair to newInstance, so this class keeps no CarouselCellPlugin of its own. create
 * wraps a pair of providers in a new factory, and newInstance builds the plugin straight from
 * ready values.
 */
package uk.co.quarator.rubik.cardcarousel.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.plugin.util.ImageTransformer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CarouselCellPlugin_Factory implements Factory<CarouselCellPlugin> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ImageTransformer> imageTransformerProvider;

  public CarouselCellPlugin_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageTransformer> imageTransformerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.imageTransformerProvider = imageTransformerProvider;
  }

  @Override
  public CarouselCellPlugin get() {
    // The image loader is fetched before the transformer, matching the constructor's parameter
    // order.
    return newInstance(imageLoaderProvider.get(), imageTransformerProvider.get());
  }

  public static CarouselCellPlugin_Factory create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ImageTransformer> imageTransformerProvider) {
    return new CarouselCellPlugin_Factory(imageLoaderProvider, imageTransformerProvider);
  }

  /**
   * Builds without providers, so callers that already hold both dependencies skip the factory.
   */
  public static CarouselCellPlugin newInstance(ImageLoader imageLoader,
      ImageTransformer imageTransformer) {
    return new CarouselCellPlugin(imageLoader, imageTransformer);
  }
}
