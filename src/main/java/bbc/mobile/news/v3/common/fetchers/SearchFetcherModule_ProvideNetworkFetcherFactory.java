/*
 * Builds the network Fetcher of SearchableTopicResults for dependency injection. Each get() pulls
 * an EndpointProvider, a Reader body source and an extractor from their providers and passes them
 * to SearchFetcherModule.provideNetworkFetcher. Nothing is cached here, so every get() call asks
 * all three providers again and returns whatever the module method builds. The static create
 * method builds the factory from the module and the three providers.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class SearchFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<SearchableTopicResults>> {
  private final SearchFetcherModule module;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<Extractor<SearchableTopicResults>> extractorProvider;

  public SearchFetcherModule_ProvideNetworkFetcherFactory(SearchFetcherModule module,
                                                          Provider<EndpointProvider> endpointProvider,
                                                          Provider<BodySource<Reader>> sourceProvider,
                                                          Provider<Extractor<SearchableTopicResults>> extractorProvider) {
    // These null checks run only when the JVM has assertions enabled.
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
  public Fetcher<SearchableTopicResults> get() {
    // Dependencies are resolved at get() time, in the order endpoint, source, extractor. A null
    // from the module method becomes a NullPointerException carrying the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
            module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the providers in the same order as the constructor, which stores them by role, so field
   * order does not matter.
   */
  public static Factory<Fetcher<SearchableTopicResults>> create(SearchFetcherModule module,
                                                                Provider<EndpointProvider> endpointProvider,
                                                                Provider<BodySource<Reader>> sourceProvider,
                                                                Provider<Extractor<SearchableTopicResults>> extractorProvider) {
    return new SearchFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
