/*
 * Dagger-generated factory for the handrail network repository: get() resolves the OkHttp client
 * factory, endpoint provider and deserialiser, then calls
 * HandrailFetcherModule.provideNetworkRepository through a null-checking static proxy. The
 * Singleton scope is only recorded in ScopeMetadata; this class keeps no instance itself.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * A {@link ScopeMetadata scoped} {@link Factory} for the network repository provided by {@link HandrailFetcherModule}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class HandrailFetcherModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, HandrailModel>> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<EndpointProvider> endpointProvider;

  /**
   * Resolved only inside get(), so the deserialiser is not built until a repository is requested.
   */
  private final Provider<Repository.Deserialiser<HandrailModel>> extractorProvider;

  public HandrailFetcherModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository.Deserialiser<HandrailModel>> extractorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.endpointProvider = endpointProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, HandrailModel> get() {
    // Each call builds a new repository with its own OkHttp client and empty TTL cache, so a
    // single shared instance depends on the component wrapping this factory in a caching provider.
    return provideNetworkRepository(okHttpClientFactoryProvider.get(), endpointProvider.get(), extractorProvider.get());
  }

  /**
   * Same as the constructor; none of the providers is resolved at creation.
   */
  public static HandrailFetcherModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository.Deserialiser<HandrailModel>> extractorProvider) {
    return new HandrailFetcherModule_ProvideNetworkRepositoryFactory(okHttpClientFactoryProvider, endpointProvider, extractorProvider);
  }

  /** Proxies {@link HandrailFetcherModule#provideNetworkRepository(OkHttpClientFactory, EndpointProvider, Repository.Deserialiser)}. */
  public static Repository<String, FetchOptions, HandrailModel> provideNetworkRepository(
      OkHttpClientFactory okHttpClientFactory, EndpointProvider endpointProvider,
      Repository.Deserialiser<HandrailModel> extractor) {
    // Rejects a null repository with a NullPointerException before it can reach injection sites.
    return Preconditions.checkNotNullFromProvides(
        HandrailFetcherModule.provideNetworkRepository(okHttpClientFactory, endpointProvider, extractor));
  }
}
