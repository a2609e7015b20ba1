/*
 * Dagger factory for the cache-backed variant of the ItemContent fetcher. get() resolves an
 * EndpointProvider, a FetchOptions network repository and a NoOptions asset repository, then
 * passes them to ItemFetcherModule.provideItemFetcherWithCache. Its inputs match the plain item
 * fetcher factory exactly, so any difference from the plain fetcher lies in the module method, not
 * in this class.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ItemFetcherModule_ProvideItemFetcherWithCacheFactory implements Factory<ItemFetcher<ItemContent>> {
  /**
   * All three providers are held unresolved and read only inside get(), so building this factory
   * does not create either repository.
   */
  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider;

  private final Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider;

  public ItemFetcherModule_ProvideItemFetcherWithCacheFactory(
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    this.endpointProvider = endpointProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    // Arguments are resolved left to right, so the endpoint provider is obtained before either
    // repository; each call asks the module for a fetcher again.
    return provideItemFetcherWithCache(endpointProvider.get(), networkRepositoryProvider.get(), assetRepositoryProvider.get());
  }

  public static ItemFetcherModule_ProvideItemFetcherWithCacheFactory create(
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    return new ItemFetcherModule_ProvideItemFetcherWithCacheFactory(endpointProvider, networkRepositoryProvider, assetRepositoryProvider);
  }

  public static ItemFetcher<ItemContent> provideItemFetcherWithCache(
      EndpointProvider endpointProvider, Repository<String, FetchOptions, ItemContent> networkRepository,
      Repository<String, NoOptions, ItemContent> assetRepository) {
    // Rejects a null result from the module with NullPointerException, so injected fetchers are
    // never null.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideItemFetcherWithCache(endpointProvider, networkRepository, assetRepository));
  }
}
