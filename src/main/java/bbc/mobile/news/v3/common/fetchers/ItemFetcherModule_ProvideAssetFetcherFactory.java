/*
 * A Dagger Factory for an asset-backed Fetcher<ItemContent>, built by
 * ItemFetcherModule.provideAssetFetcher from a String body source and an extractor. Unlike the
 * network variants it takes no endpoint provider. Each get() asks the module again.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemFetcherModule_ProvideAssetFetcherFactory implements Factory<Fetcher<ItemContent>> {
  private final ItemFetcherModule module;
  private final Provider<BodySource<String>> sourceProvider;
  private final Provider<Extractor<ItemContent>> extractorProvider;
  
  /**
   * Asserts guard against null arguments only when assertions are enabled.
   */
  public ItemFetcherModule_ProvideAssetFetcherFactory(ItemFetcherModule module, Provider<BodySource<String>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Fetcher<ItemContent> get() {
      // A null from the module throws a NullPointerException with this message instead of being
      // returned.
      return Preconditions.checkNotNull(module.provideAssetFetcher(sourceProvider.get(), extractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static Factory<Fetcher<ItemContent>> create(ItemFetcherModule module, Provider<BodySource<String>> sourceProvider, Provider<Extractor<ItemContent>> extractorProvider) {  
    return new ItemFetcherModule_ProvideAssetFetcherFactory(module, sourceProvider, extractorProvider);
  }
}
