/*
 * Dagger-generated factory for the follow-topics ModelFetcher: get() resolves the endpoint
 * provider and the repository from their providers, then hands both to
 * FollowTopicsFetcherModule.provideFetcher through a static proxy that rejects a null result.
 */
package bbc.mobile.news.v3.common.fetchers;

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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowTopicsFetcherModule_ProvideFetcherFactory implements Factory<ModelFetcher<FollowingJsonModel>> {
  private final Provider<EndpointProvider> endpointProvider;
  /**
   * Whether each call yields one shared repository depends on the provider passed in, not on this
   * class.
   */
  private final Provider<uk.co.quarator.colca.Repository<String, FetchOptions, FollowingJsonModel>> fetcherProvider;

  public FollowTopicsFetcherModule_ProvideFetcherFactory(Provider<EndpointProvider> endpointProvider, Provider<uk.co.quarator.colca.Repository<String, FetchOptions, FollowingJsonModel>> fetcherProvider) {
    this.endpointProvider = endpointProvider;
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public ModelFetcher<FollowingJsonModel> get() {
    // Both dependencies are resolved on every call, and each call returns a new ModelFetcher
    // because this binding carries no scope.
    return provideFetcher(endpointProvider.get(), fetcherProvider.get());
  }

  public static FollowTopicsFetcherModule_ProvideFetcherFactory create(
      Provider<EndpointProvider> endpointProvider, Provider<uk.co.quarator.colca.Repository<String, FetchOptions, FollowingJsonModel>> fetcherProvider) {
    return new FollowTopicsFetcherModule_ProvideFetcherFactory(endpointProvider, fetcherProvider);
  }

  /** Proxies {@link FollowTopicsFetcherModule#provideFetcher(EndpointProvider, Repository)}. */
  public static ModelFetcher<FollowingJsonModel> provideFetcher(EndpointProvider endpointProvider,
      Repository<String, FetchOptions, FollowingJsonModel> fetcher) {
    // A null from the module method becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        FollowTopicsFetcherModule.provideFetcher(endpointProvider, fetcher));
  }
}
