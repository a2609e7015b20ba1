/*
 * A Dagger Factory for Fetcher<HandrailModel> that delegates to
 * HandrailFetcherModule.provideNetworkFetcher. It passes the endpoint provider, the Reader body
 * source and the extractor, all taken from their providers at call time. No instance is kept here,
 * so each get() yields whatever the module builds on that call.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.HandrailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class HandrailFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<HandrailModel>> {
  private final HandrailFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<HandrailModel>> extractorProvider;
  
  /**
   * The null checks are plain asserts and only run when assertions are enabled; a null provider
   * otherwise surfaces in get().
   */
  public HandrailFetcherModule_ProvideNetworkFetcherFactory(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<HandrailModel>> extractorProvider) {  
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
  public Fetcher<HandrailModel> get() {
      // All three providers are read on every call; a null from the module is turned into a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<HandrailModel>> create(HandrailFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<HandrailModel>> extractorProvider) {  
    return new HandrailFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
