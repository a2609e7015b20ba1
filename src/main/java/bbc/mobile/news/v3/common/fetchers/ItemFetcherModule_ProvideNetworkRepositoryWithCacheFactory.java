/*
 * Dagger factory for the cache-backed ItemContent network repository. get() resolves an
 * OkHttpClientFactory, the ItemContent deserialiser and the flagpole FetchOptions modifier and
 * hands them to ItemFetcherModule.provideNetworkItemRepositoryWithCache. It takes the same inputs
 * as the plain network repository factory and differs only in the module method it calls and in
 * carrying Singleton scope metadata.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * The Singleton scope is recorded only as metadata; get() itself stores nothing, so a single
 * shared instance depends on the component that wraps this factory rather than on this class.
 */
@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory implements Factory<Repository<String, FetchOptions, ItemContent>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider;

  private final Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider;

  public ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider,
      Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.flagpoleEndpointModifierProvider = flagpoleEndpointModifierProvider;
  }

  @Override
  public Repository<String, FetchOptions, ItemContent> get() {
    // Each direct call resolves all three providers and runs the module method again.
    return provideNetworkRepositoryWithCache(httpClientFactoryProvider.get(), deserialiserProvider.get(), flagpoleEndpointModifierProvider.get());
  }

  public static ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider,
      Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider) {
    return new ItemFetcherModule_ProvideNetworkRepositoryWithCacheFactory(httpClientFactoryProvider, deserialiserProvider, flagpoleEndpointModifierProvider);
  }

  public static Repository<String, FetchOptions, ItemContent> provideNetworkRepositoryWithCache(
      OkHttpClientFactory httpClientFactory, Repository.Deserialiser<ItemContent> deserialiser,
      Repository.OptionModifier<FetchOptions> flagpoleEndpointModifier) {
    // A null repository from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideNetworkItemRepositoryWithCache(httpClientFactory, deserialiser, flagpoleEndpointModifier));
  }
}
