/*
 * Dagger-generated factory for the follow-topics network repository: get() resolves the OkHttp
 * client factory, endpoint provider and deserialiser, then calls
 * FollowTopicsFetcherModule.provideNetworkRepository through a null-checking static proxy. The
 * Singleton scope is only recorded in ScopeMetadata; this class keeps no instance itself.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * A {@link ScopeMetadata scoped} {@link Factory} for the network repository provided by {@link FollowTopicsFetcherModule}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, FollowingJsonModel>> {
  private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<EndpointProvider> endpointProvider;

  /**
   * Resolved only when get() runs, so building the deserialiser is deferred until a repository is
   * requested.
   */
  private final Provider<Repository.Deserialiser<FollowingJsonModel>> extractorProvider;

  public FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository.Deserialiser<FollowingJsonModel>> extractorProvider) {
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.endpointProvider = endpointProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Repository<String, FetchOptions, FollowingJsonModel> get() {
    // Every call builds a fresh repository with its own OkHttp client and empty TTL cache, so the
    // single instance promised by @Singleton relies on the component holding this factory behind a
    // caching provider.
    return provideNetworkRepository(okHttpClientFactoryProvider.get(), endpointProvider.get(), extractorProvider.get());
  }

  /**
   * Same as the constructor; none of the providers is resolved at creation time.
   */
  public static FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository.Deserialiser<FollowingJsonModel>> extractorProvider) {
    return new FollowTopicsFetcherModule_ProvideNetworkRepositoryFactory(okHttpClientFactoryProvider, endpointProvider, extractorProvider);
  }

  /** Proxies {@link FollowTopicsFetcherModule#provideNetworkRepository(OkHttpClientFactory, EndpointProvider, Repository.Deserialiser)}. */
  public static Repository<String, FetchOptions, FollowingJsonModel> provideNetworkRepository(OkHttpClientFactory okHttpClientFactory,
      EndpointProvider endpointProvider, Repository.Deserialiser<FollowingJsonModel> extractor) {
    // Rejects a null repository with a NullPointerException rather than letting it reach injection
    // sites.
    return Preconditions.checkNotNullFromProvides(
        FollowTopicsFetcherModule.provideNetworkRepository(okHttpClientFactory, endpointProvider, extractor));
  }
}
