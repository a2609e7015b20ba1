/*
 * Builds the cached location repository for the injector. It takes the cache and the broker from
 * their providers and hands both to the module's builder method. The static create and
 * provideCachedLocationRepository methods let callers get the factory, or build a repository,
 * without first holding an instance.
 */
package bbc.mobile.news.v3.common.local.location;

import android.location.Location;

import bbc.mobile.news.v3.common.fetchers.Empty;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationRepositoryModule_ProvideCachedLocationRepositoryFactory implements Factory<Repository<Empty, FetchOptions, Location>> {
  private final Provider<Repository.Cache<Empty, Location>> locationCacheProvider;

  private final Provider<Broker<Empty, FetchOptions, Location>> locationProcessorProvider;

  public LocationRepositoryModule_ProvideCachedLocationRepositoryFactory(
      Provider<Repository.Cache<Empty, Location>> locationCacheProvider,
      Provider<Broker<Empty, FetchOptions, Location>> locationProcessorProvider) {
    this.locationCacheProvider = locationCacheProvider;
    this.locationProcessorProvider = locationProcessorProvider;
  }

  // Each call asks both providers again and builds a new repository. Keeping a single instance for
  // the singleton scope is not done in this class.
  @Override
  public Repository<Empty, FetchOptions, Location> get() {
    return provideCachedLocationRepository(locationCacheProvider.get(), locationProcessorProvider.get());
  }

  public static LocationRepositoryModule_ProvideCachedLocationRepositoryFactory create(
      Provider<Repository.Cache<Empty, Location>> locationCacheProvider,
      Provider<Broker<Empty, FetchOptions, Location>> locationProcessorProvider) {
    return new LocationRepositoryModule_ProvideCachedLocationRepositoryFactory(locationCacheProvider, locationProcessorProvider);
  }

  public static Repository<Empty, FetchOptions, Location> provideCachedLocationRepository(
      Repository.Cache<Empty, Location> cache, Broker<Empty, FetchOptions, Location> processor) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(
        LocationRepositoryModule.createCachedLocationRepository(cache, processor));
  }
}
