/*
 * Builds the Fetcher that turns an Android Location into LocationResults, for dependency
 * injection. get() first resolves the repository that fetches LocationResults by URL string, then
 * the EndpointProvider, and passes both to LocatorFetcherModule.provideLocatorFetcher. The static
 * provideLocatorFetcher lets generated code call the module directly when it already holds both
 * values. Nothing is cached here, so each get() call asks the module again.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.location.Location;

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
public final class LocatorFetcherModule_ProvideLocatorFetcherFactory implements Factory<Fetcher<Location, LocationResults>> {
  // Resolved lazily, only when get() runs, so creating the factory does not build the repository.
  private final Provider<Repository<String, FetchOptions, LocationResults>> networkFetcherProvider;

  private final Provider<EndpointProvider> endpointProvider;

  public LocatorFetcherModule_ProvideLocatorFetcherFactory(
      Provider<Repository<String, FetchOptions, LocationResults>> networkFetcherProvider,
      Provider<EndpointProvider> endpointProvider) {
    this.networkFetcherProvider = networkFetcherProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Fetcher<Location, LocationResults> get() {
    return provideLocatorFetcher(networkFetcherProvider.get(), endpointProvider.get());
  }

  public static LocatorFetcherModule_ProvideLocatorFetcherFactory create(
      Provider<Repository<String, FetchOptions, LocationResults>> networkFetcherProvider,
      Provider<EndpointProvider> endpointProvider) {
    return new LocatorFetcherModule_ProvideLocatorFetcherFactory(networkFetcherProvider, endpointProvider);
  }

  public static Fetcher<Location, LocationResults> provideLocatorFetcher(
      Repository<String, FetchOptions, LocationResults> networkFetcher,
      EndpointProvider endpointProvider) {
    // A null return from the module method raises an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(LocatorFetcherModule.provideLocatorFetcher(networkFetcher, endpointProvider));
  }
}
