/*
 * Builds CarouselCellPlugin from an ImageLoader, DimensionResolver, CurrentTime and
 * TrackingService. The factory keeps one provider for each dependency. get resolves all four in
 * order and passes them to the constructor, so every call produces a new plugin. create and the
 * public constructor are interchangeable ways to make the factory, and newInstance builds a plugin
 * from values already in hand.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.rubik.imageloader.ImageLoader;
import uk.co.quarator.rubik.plugin.ui.DimensionResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CarouselCellPlugin_Factory implements Factory<CarouselCellPlugin> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DimensionResolver> dimensionResolverProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  // Only the providers are stored here; nothing is resolved until get runs.
  public CarouselCellPlugin_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<DimensionResolver> dimensionResolverProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dimensionResolverProvider = dimensionResolverProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public CarouselCellPlugin get() {
    // All four providers are resolved on every call, in constructor order. If any of them throws,
    // no plugin is built.
    return newInstance(imageLoaderProvider.get(), dimensionResolverProvider.get(), currentTimeProvider.get(), trackingServiceProvider.get());
  }

  public static CarouselCellPlugin_Factory create(Provider<ImageLoader> imageLoaderProvider,
      Provider<DimensionResolver> dimensionResolverProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new CarouselCellPlugin_Factory(imageLoaderProvider, dimensionResolverProvider, currentTimeProvider, trackingServiceProvider);
  }

  public static CarouselCellPlugin newInstance(ImageLoader imageLoader,
      DimensionResolver dimensionResolver, CurrentTime currentTime, TrackingService trackingService) {
    // Creates a new plugin on every call; nothing is cached.
    return new CarouselCellPlugin(imageLoader, dimensionResolver, currentTime, trackingService);
  }
}
