/*
 * A Dagger Factory for the Fetcher<ItemContent> produced by
 * ItemFetcherModule.provideNetworkFetcherWithCache. It takes the same endpoint provider, Reader
 * body source and extractor as the plain network fetcher and differs only in the module method it
 * calls. Nothing is stored between calls, so each get() asks the module to build again.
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

public final class ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory implements Factory<Fetcher<ItemContent>> {
  private final ItemFetcherModule module;
  private final Provider<EndpointProvider> endpointProvider;
  private final Provider<BodySource<Reader>> sourceProvider;
  private final Provider<Extractor<ItemContent>> extractorProvider;
  
  /**
   * Null arguments are caught by these asserts only when assertions are enabled; otherwise they
   * fail on first get().
   */
  public ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory(ItemFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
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
      // A null fetcher from the module is rejected with a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(module.provideNetworkFetcherWithCache(endpointProvider.get(), sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<ItemContent>> create(ItemFetcherModule module, Provider<EndpointProvider> endpointProvider, Provider<BodySource<Reader>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
    return new ItemFetcherModule_ProvideNetworkFetcherWithCacheFactory(module, endpointProvider, sourceProvider, extractorProvider);
  }
}
