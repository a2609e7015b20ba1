/*
 * A Dagger Factory that supplies a Fetcher<FollowingJsonModel> by calling
 * FollowTopicsFetcherModule.provideNetworkFetcher. Each call passes in the current values of the
 * endpoint provider, the Reader body source and the extractor. Every get() reads all three
 * providers and calls the module again, so any reuse of one fetcher depends on the module or on a
 * scoped binding around this factory.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class FollowTopicsFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<FollowingJsonModel>> {
  private final FollowTopicsFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<FollowingJsonModel>> extractorProvider;
  
  /**
   * The asserts reject null arguments only when Java assertions are enabled; otherwise a null is
   * stored and fails later in get().
   */
  public FollowTopicsFetcherModule_ProvideNetworkFetcherFactory(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<FollowingJsonModel>> extractorProvider) {  
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<FollowingJsonModel> get() {
      // If the module returns null, checkNotNull throws a NullPointerException carrying this
      // message, so callers never receive a null fetcher.
      return Preconditions.checkNotNull(module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same four arguments.
   */
  public static Factory<Fetcher<FollowingJsonModel>> create(FollowTopicsFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<FollowingJsonModel>> extractorProvider) {  
    return new FollowTopicsFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
