/*
 * Dagger module that builds ItemContent fetchers from three @Named repositories: an asset
 * repository that caches the first response, an uncached network repository, and a singleton
 * network repository with an LRU-backed TTL cache. Both network repositories share one Gson
 * deserialiser binding and an option modifier built from the CONTENT endpoint status. Three
 * ItemFetchers each pair a network repository with the asset repository: item-fetcher and
 * item-resolver use the uncached one, item-fetcher-with-cache uses the cached one, and
 * item-resolver builds its URLs from the RESOLVER endpoint instead of CONTENT.
 */
package bbc.mobile.news.v3.common.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.GsonModule;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.cache.CacheFirstResponse;
import uk.co.quarator.colca.cache.CacheWithTTL;
import uk.co.quarator.colca.cache.lrucache.LruCacheDataSource;
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser;
import uk.co.quarator.colca.source.asset.AssetSource;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource;

@dagger.Module(includes = GsonModule.class)
public abstract class ItemFetcherModule {
  private static final EndPointParams.EndPoint contentEndPoint = EndPointParams.EndPoint.CONTENT;

  @Provides
  @Named("asset-item-fetcher")
  static Repository<String, NoOptions, ItemContent> provideAssetItemRepository(Context context,
      Repository.Deserialiser<ItemContent> extractor) {

    // Unscoped, so each injection creates a separate asset repository with its own first-response
    // cache, and item-fetcher and item-resolver never share it.
    return new RepositoryBuilder<>(new AssetSource(context), extractor)
        .cache(new CacheFirstResponse<>())
        .build();
  }

  @Provides
  @Named("network-item-fetcher")
  static Repository<String, FetchOptions, ItemContent> provideNetworkItemRepository(
      OkHttpClientFactory okHttpClientFactory, Repository.Deserialiser<ItemContent> extractor,
      Repository.OptionModifier<FetchOptions> flagpoleEndpointModifier
  ) {

    // Unscoped and given no repository cache, so each injection builds a new OkHttp client and
    // repository.
    return new RepositoryBuilder<>(
        new OkHttpNetworkSource(okHttpClientFactory.newBuilder().build()), extractor)
        .optionModifier(flagpoleEndpointModifier)
        .build();
  }

  @Provides
  @Named("network-item-fetcher-with-cache")
  @Singleton
  static Repository<String, FetchOptions, ItemContent> provideNetworkItemRepositoryWithCache(
      OkHttpClientFactory okHttpClientFactory, Repository.Deserialiser<ItemContent> extractor,
      Repository.OptionModifier<FetchOptions> flagpoleEndpointModifier
  ) {

    // @Singleton keeps one repository and TTL cache for the component, shared by every
    // item-fetcher-with-cache instance.
    return new RepositoryBuilder<>(
        new OkHttpNetworkSource(okHttpClientFactory.newBuilder().build()), extractor)
        .cache(new CacheWithTTL<>(System::currentTimeMillis, new LruCacheDataSource(50)))
        .optionModifier(flagpoleEndpointModifier)
        .build();
  }

  @Provides
  static Repository.OptionModifier<FetchOptions> provideFlagpoleEndpointModifier(
      EndpointProvider endpointProvider) {
    // The endpoint status is read each time a modifier is provided, since this binding is
    // unscoped; the item-resolver's network repository also gets this CONTENT-based modifier.
    return new EndpointFlagpoleModifier(endpointProvider.getEndpointStatus(contentEndPoint),
            contentEndPoint.getId());
  }

  @Provides
  static Repository.Deserialiser<ItemContent> provideItemDeserialiser(Gson gson) {
    return new GsonDeserialiser<>(gson, ItemContent.class);
  }

  @Provides
  @Named("item-fetcher")
  static ItemFetcher<ItemContent> provideItemFetcher(EndpointProvider endpointProvider,
      @Named("network-item-fetcher") uk.co.quarator.colca.Repository<String, FetchOptions, ItemContent> networkRepository,
      @Named("asset-item-fetcher") uk.co.quarator.colca.Repository<String, NoOptions, ItemContent> assetRepository) {

    return new ItemFetcher<>(endpointProvider, contentEndPoint, networkRepository,
        assetRepository);
  }

  /**
   * Every item-fetcher-with-cache shares the singleton network repository, while its asset
   * repository is new per injection.
   */
  @Provides
  @Named("item-fetcher-with-cache")
  static ItemFetcher<ItemContent> provideItemFetcherWithCache(EndpointProvider endpointProvider,
      @Named("network-item-fetcher-with-cache") uk.co.quarator.colca.Repository<String, FetchOptions, ItemContent> networkRepository,
      @Named("asset-item-fetcher") uk.co.quarator.colca.Repository<String, NoOptions, ItemContent> assetRepository) {

    return new ItemFetcher<>(endpointProvider, contentEndPoint, networkRepository,
        assetRepository);
  }

  /**
   * Uses the same uncached network and asset repository bindings as item-fetcher; only the
   * endpoint used for URL building differs.
   */
  @Provides
  @Named("item-resolver")
  static ItemFetcher<ItemContent> provideItemResolver(EndpointProvider endpointProvider,
      @Named("network-item-fetcher") uk.co.quarator.colca.Repository<String, FetchOptions, ItemContent> networkRepository,
      @Named("asset-item-fetcher") uk.co.quarator.colca.Repository<String, NoOptions, ItemContent> assetRepository) {

    return new ItemFetcher<>(endpointProvider, EndPointParams.EndPoint.RESOLVER, networkRepository,
        assetRepository);
  }
}
