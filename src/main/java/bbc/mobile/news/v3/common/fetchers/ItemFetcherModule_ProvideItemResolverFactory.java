/*
 * Dagger factory for the item resolver, which is typed as an ItemFetcher of ItemContent and built
 * by ItemFetcherModule.provideItemResolver from an EndpointProvider, a FetchOptions network
 * repository and a NoOptions asset repository. The plain, with-cache and resolver fetchers share
 * one return type, so they can only coexist in the graph as separately qualified bindings, as the
 * Named qualifier metadata reflects.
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
public final class ItemFetcherModule_ProvideItemResolverFactory implements Factory<ItemFetcher<ItemContent>> {
  /**
   * Held as a Provider rather than an instance, so resolution waits until get().
   */
  private final Provider<EndpointProvider> endpointProvider;

  private final Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider;

  private final Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider;

  public ItemFetcherModule_ProvideItemResolverFactory(Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    this.endpointProvider = endpointProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public ItemFetcher<ItemContent> get() {
    // Each get() resolves all three providers and asks the module for a resolver again; this
    // factory holds no built instance.
    return provideItemResolver(endpointProvider.get(), networkRepositoryProvider.get(), assetRepositoryProvider.get());
  }

  public static ItemFetcherModule_ProvideItemResolverFactory create(
      Provider<EndpointProvider> endpointProvider,
      Provider<Repository<String, FetchOptions, ItemContent>> networkRepositoryProvider,
      Provider<Repository<String, NoOptions, ItemContent>> assetRepositoryProvider) {
    return new ItemFetcherModule_ProvideItemResolverFactory(endpointProvider, networkRepositoryProvider, assetRepositoryProvider);
  }

  public static ItemFetcher<ItemContent> provideItemResolver(EndpointProvider endpointProvider,
      Repository<String, FetchOptions, ItemContent> networkRepository,
      Repository<String, NoOptions, ItemContent> assetRepository) {
    // NullPointerException here if the module method returns null, so injected resolvers are never
    // null.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideItemResolver(endpointProvider, networkRepository, assetRepository));
  }
}
