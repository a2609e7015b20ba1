/*
 * Supplies a Fetcher<LayoutMap> to injection by calling the module's provideNetworkFetcher with an
 * endpoint provider, a Reader body source and a LayoutMap extractor. Each of the three is taken
 * fresh from its provider on every get(). Construction stores the module and the three providers;
 * create only wraps the constructor.
 */
package bbc.mobile.news.v3.layout.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.model.LayoutMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class LayoutFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<LayoutMap>> {
  private final LayoutFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<LayoutMap>> extractorProvider;

  public LayoutFetcherModule_ProvideNetworkFetcherFactory(
      LayoutFetcherModule module, 
      Provider<EndpointProvider> endpointProvider, 
      Provider<BodySource<Reader>> sourceProvider, 
      Provider<Extractor<LayoutMap>> extractorProvider) {
    // As in the sibling factory, these null checks take effect only when assertions are enabled.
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
  public Fetcher<LayoutMap> get() {    
    // Nothing is cached here: each get() calls the module again and returns what it builds, and a
    // null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fetcher<LayoutMap>> create(
      LayoutFetcherModule module, 
      Provider<EndpointProvider> endpointProvider, 
      Provider<BodySource<Reader>> sourceProvider, 
      Provider<Extractor<LayoutMap>> extractorProvider) {    
    return new LayoutFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
