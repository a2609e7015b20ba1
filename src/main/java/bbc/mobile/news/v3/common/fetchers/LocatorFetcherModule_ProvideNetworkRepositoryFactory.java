/*
 * Builds the network repository that fetches LocationResults by URL string with per-call
 * FetchOptions, for dependency injection. get() resolves an OkHttpClientFactory and the
 * LocationResults deserialiser, then calls LocatorFetcherModule.provideLocatorNetworkRepository
 * through the static provideNetworkRepository. This repository type is the input that both locator
 * fetcher factories take, so it sits between the HTTP client and the fetchers built on it.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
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
public final class LocatorFetcherModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, LocationResults>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  // Supplies the converter from response body to LocationResults. It is resolved only inside
  // get().
  private final Provider<Repository.Deserialiser<LocationResults>> deserialiserProvider;

  public LocatorFetcherModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<LocationResults>> deserialiserProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
  }

  @Override
  public Repository<String, FetchOptions, LocationResults> get() {
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get());
  }

  public static LocatorFetcherModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<LocationResults>> deserialiserProvider) {
    return new LocatorFetcherModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider);
  }

  public static Repository<String, FetchOptions, LocationResults> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory,
      Repository.Deserialiser<LocationResults> deserialiser) {
    // A null repository from the module causes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LocatorFetcherModule.provideLocatorNetworkRepository(httpClientFactory, deserialiser));
  }
}
