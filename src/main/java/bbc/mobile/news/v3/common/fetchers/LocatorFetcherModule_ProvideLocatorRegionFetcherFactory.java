/*
 * Builds the Fetcher that looks up LocationResults by a String key, for dependency injection.
 * get() resolves the LocationResults repository and the EndpointProvider from their providers. It
 * passes them to LocatorFetcherModule.provideLocatorRegionFetcher through the static
 * provideLocatorRegionFetcher, which refuses a null result.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.LocationResults;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class LocatorFetcherModule_ProvideLocatorRegionFetcherFactory implements Factory<Fetcher<String, LocationResults>> {
  private final Provider<Repository<String, FetchOptions, LocationResults>> repositoryProvider;

  private final Provider<EndpointProvider> endpointProvider;

  public LocatorFetcherModule_ProvideLocatorRegionFetcherFactory(
      Provider<Repository<String, FetchOptions, LocationResults>> repositoryProvider,
      Provider<EndpointProvider> endpointProvider) {
    this.repositoryProvider = repositoryProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Fetcher<String, LocationResults> get() {
    // Both providers are queried on each call, in argument order. The factory holds no instance,
    // so any singleton reuse depends on the scope that wraps it.
    return provideLocatorRegionFetcher(repositoryProvider.get(), endpointProvider.get());
  }

  public static LocatorFetcherModule_ProvideLocatorRegionFetcherFactory create(
      Provider<Repository<String, FetchOptions, LocationResults>> repositoryProvider,
      Provider<EndpointProvider> endpointProvider) {
    return new LocatorFetcherModule_ProvideLocatorRegionFetcherFactory(repositoryProvider, endpointProvider);
  }

  public static Fetcher<String, LocationResults> provideLocatorRegionFetcher(
      Repository<String, FetchOptions, LocationResults> repository,
      EndpointProvider endpointProvider) {
    // Throws instead of injecting null when the module method returns null.
    return Preconditions.checkNotNullFromProvides(LocatorFetcherModule.provideLocatorRegionFetcher(repository, endpointProvider));
  }
}
