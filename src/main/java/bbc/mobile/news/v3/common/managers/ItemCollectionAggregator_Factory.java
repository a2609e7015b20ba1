/*
 * Creates the item collection aggregator for the injector from a provider of the item fetcher,
 * which the aggregator's constructor requires under the item-fetcher-with-cache name. get builds a
 * new aggregator on every call. newInstance lets other code construct one directly from a fetcher.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItemCollectionAggregator_Factory implements Factory<ItemCollectionAggregator> {
  private final Provider<ItemFetcher<ItemContent>> itemFetcherProvider;

  public ItemCollectionAggregator_Factory(Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    this.itemFetcherProvider = itemFetcherProvider;
  }

  @Override
  public ItemCollectionAggregator get() {
    return newInstance(itemFetcherProvider.get());
  }

  public static ItemCollectionAggregator_Factory create(
      Provider<ItemFetcher<ItemContent>> itemFetcherProvider) {
    return new ItemCollectionAggregator_Factory(itemFetcherProvider);
  }

  public static ItemCollectionAggregator newInstance(
      ItemFetcher<ItemContent> itemFetcher) {
    return new ItemCollectionAggregator(itemFetcher);
  }
}
