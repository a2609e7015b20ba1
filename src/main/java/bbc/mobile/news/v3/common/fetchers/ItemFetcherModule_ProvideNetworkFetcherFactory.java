/*
 * A Dagger Factory for a network Fetcher<ItemContent>, built by
 * ItemFetcherModule.provideNetworkFetcher from the endpoint provider, a Reader body source and an
 * extractor. The sibling factory for provideNetworkFetcherWithCache takes the same three inputs,
 * so the two differ only in which module method they call. Each get() fetches fresh values from
 * every provider.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Reader;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideNetworkFetcherFactory implements Factory<Fetcher<ItemContent>> {
  private final ItemFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<ItemContent>> extractorProvider;
  
  /**
   * The asserts check for null arguments only when Java assertions are enabled.
   */
  public ItemFetcherModule_ProvideNetworkFetcherFactory(ItemFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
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
  public Fetcher<ItemContent> get() {
      // The module's result is passed through checkNotNull, so a null becomes a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(module.provideNetworkFetcher(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<ItemContent>> create(ItemFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
    return new ItemFetcherModule_ProvideNetworkFetcherFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
