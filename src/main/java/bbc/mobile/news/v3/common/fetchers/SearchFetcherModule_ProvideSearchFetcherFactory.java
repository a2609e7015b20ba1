/*
 * Supplies the ModelFetcher of SearchableTopicResults by handing an EndpointProvider and a network
 * Fetcher to SearchFetcherModule.provideSearchFetcher. Like the other generated factory, it keeps
 * only the module and the providers and resolves them lazily.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFetcherModule_ProvideSearchFetcherFactory implements Factory<ModelFetcher<SearchableTopicResults>> {
  private final SearchFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Fetcher<SearchableTopicResults>> networkFetcherProvider;

  public SearchFetcherModule_ProvideSearchFetcherFactory(SearchFetcherModule module,
                                                         Provider<EndpointProvider> endpointProvider,
                                                         Provider<Fetcher<SearchableTopicResults>> networkFetcherProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert networkFetcherProvider != null;
    this.networkFetcherProvider = networkFetcherProvider;
  }

  @Override
  public ModelFetcher<SearchableTopicResults> get() {
    // Each call draws a fresh value from both providers, so any reuse of the network fetcher
    // depends on how its provider is scoped. A null from provideSearchFetcher raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSearchFetcher(endpointProvider.get(), networkFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor; arguments are passed through unchanged.
   */
  public static Factory<ModelFetcher<SearchableTopicResults>> create(SearchFetcherModule module,
                                                                    Provider<EndpointProvider> endpointProvider,
                                                                    Provider<Fetcher<SearchableTopicResults>> networkFetcherProvider) {
    return new SearchFetcherModule_ProvideSearchFetcherFactory(module, endpointProvider, networkFetcherProvider);
  }
}
