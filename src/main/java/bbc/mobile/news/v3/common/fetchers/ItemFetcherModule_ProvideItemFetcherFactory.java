/*
 * Dagger factory for a @Named-qualified ItemFetcher of ItemContent, built by
 * ItemFetcherModule.provideItemFetcher from three inputs: the EndpointProvider, a network
 * repository that takes FetchOptions, and an asset repository that takes NoOptions. get() resolves
 * all three providers in that order at call time and passes them straight to the module. Any
 * choice of which repository is tried first lies in the module method, not here. The same three
 * inputs feed the with-cache and resolver factories; only the module method called differs.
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
public final class ItemFetcherModule_ProvideItemFetcherFactory implements Factory<ItemFetcher<ItemContent>> {
  private final Provider<EndpointProvider> endpointProvider;

  /**
   * Typed with FetchOptions, so it is a different binding from the NoOptions asset repository
   * below.
   */
  private final Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider;

  private final Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider;

  public ItemFetcherModule_ProvideItemFetcherFactory(Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    this.endpointProvider = endpointProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    return provideItemFetcher(endpointProvider.get(), networkRepositoryProvider.get(), assetRepositoryProvider.get());
  }

  public static ItemFetcherModule_ProvideItemFetcherFactory create(
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    return new ItemFetcherModule_ProvideItemFetcherFactory(endpointProvider, networkRepositoryProvider, assetRepositoryProvider);
  }

  public static ItemFetcher<ItemContent> provideItemFetcher(EndpointProvider endpointProvider,
      Repository<String, FetchOptions, ItemContent> networkRepository,
      Repository<String, NoOptions, ItemContent> assetRepository) {
    // A null fetcher from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideItemFetcher(endpointProvider, networkRepository, assetRepository));
  }
}
