/*
 * Supplies the cached local news repository from two providers, one for the location cache and one
 * for the region broker. Their values go to LocalNewsModule.createCachedLocalNewsRegionRepository
 * in the order cache first, broker second, which matches the module method's parameter order.
 * get() resolves both and delegates to the static provideLocalNewsCachedRepository, which rejects
 * a null result.
 */
package bbc.mobile.news.v3.common.local;

import android.location.Location;

import bbc.mobile.news.v3.model.app.LocalNewsModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import uk.co.quarator.colca.Broker;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory implements Factory<Repository<Location, FetchOptions, List<LocalNewsModel>>> {
  // Source of the cache keyed by Location that the repository consults alongside the broker.
  private final Provider<Repository.Cache<Location, List<LocalNewsModel>>> localCacheProvider;

  // Source of the broker that performs the network lookup of regions for a Location.
  private final Provider<Broker<Location, FetchOptions, List<LocalNewsModel>>> localNewsBrokerProvider;

  public LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory(
      Provider<Repository.Cache<Location, List<LocalNewsModel>>> localCacheProvider,
      Provider<Broker<Location, FetchOptions, List<LocalNewsModel>>> localNewsBrokerProvider) {
    this.localCacheProvider = localCacheProvider;
    this.localNewsBrokerProvider = localNewsBrokerProvider;
  }

  @Override
  public Repository<Location, FetchOptions, List<LocalNewsModel>> get() {
    // Both providers are resolved on every get(), cache before broker, and a new repository is
    // built each time. The factory itself stores nothing between calls.
    return provideLocalNewsCachedRepository(localCacheProvider.get(), localNewsBrokerProvider.get());
  }

  public static LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory create(
      Provider<Repository.Cache<Location, List<LocalNewsModel>>> localCacheProvider,
      Provider<Broker<Location, FetchOptions, List<LocalNewsModel>>> localNewsBrokerProvider) {
    return new LocalNewsModule_ProvideLocalNewsCachedRepositoryFactory(localCacheProvider, localNewsBrokerProvider);
  }

  public static Repository<Location, FetchOptions, List<LocalNewsModel>> provideLocalNewsCachedRepository(
      Repository.Cache<Location, List<LocalNewsModel>> localCache,
      Broker<Location, FetchOptions, List<LocalNewsModel>> localNewsBroker) {
    // A null repository from the module method makes checkNotNullFromProvides throw a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(LocalNewsModule.createCachedLocalNewsRegionRepository(localCache, localNewsBroker));
  }
}
