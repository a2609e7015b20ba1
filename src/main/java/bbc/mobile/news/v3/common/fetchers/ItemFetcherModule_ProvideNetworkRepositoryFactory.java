/*
 * Dagger factory for the ItemContent network repository, keyed by String and taking FetchOptions.
 * get() resolves an OkHttpClientFactory, the ItemContent deserialiser and the flagpole endpoint
 * option modifier, then passes them to ItemFetcherModule.provideNetworkItemRepository. The
 * deserialiser and modifier have the types returned by the extractor and flagpole modifier
 * factories in this package. The resulting repository type is an input to the item fetcher and
 * resolver factories. The factory keeps nothing, so every get() runs the module method again.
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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ItemFetcherModule_ProvideNetworkRepositoryFactory implements Factory<Repository<String, FetchOptions, ItemContent>> {
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;

  private final Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider;

  /**
   * Typed as an OptionModifier over FetchOptions, matching what the flagpole modifier factory
   * returns.
   */
  private final Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider;

  public ItemFetcherModule_ProvideNetworkRepositoryFactory(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider,
      Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.deserialiserProvider = deserialiserProvider;
    this.flagpoleEndpointModifierProvider = flagpoleEndpointModifierProvider;
  }

  @Override
  public Repository<String, FetchOptions, ItemContent> get() {
    // Providers are resolved in parameter order: client factory, then deserialiser, then modifier.
    return provideNetworkRepository(httpClientFactoryProvider.get(), deserialiserProvider.get(), flagpoleEndpointModifierProvider.get());
  }

  public static ItemFetcherModule_ProvideNetworkRepositoryFactory create(
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Repository.Deserialiser<ItemContent>> deserialiserProvider,
      Provider<Repository.OptionModifier<FetchOptions>> flagpoleEndpointModifierProvider) {
    return new ItemFetcherModule_ProvideNetworkRepositoryFactory(httpClientFactoryProvider, deserialiserProvider, flagpoleEndpointModifierProvider);
  }

  public static Repository<String, FetchOptions, ItemContent> provideNetworkRepository(
      OkHttpClientFactory httpClientFactory, Repository.Deserialiser<ItemContent> deserialiser,
      Repository.OptionModifier<FetchOptions> flagpoleEndpointModifier) {
    // Null from the module becomes a NullPointerException here, before the repository reaches any
    // fetcher.
    return Preconditions.checkNotNullFromProvides(ItemFetcherModule.provideNetworkItemRepository(httpClientFactory, deserialiser, flagpoleEndpointModifier));
  }
}
