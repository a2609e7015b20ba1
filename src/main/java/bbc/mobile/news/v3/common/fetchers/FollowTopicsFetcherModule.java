/*
 * Dagger module that wires the follow-topics endpoint: a Gson deserialiser for FollowingJsonModel
 * feeds a singleton network repository, which backs an unscoped ModelFetcher. The repository
 * fetches through an OkHttp client built from the injected factory, caches results with a TTL
 * measured against System.currentTimeMillis, and adjusts fetch options through a modifier built
 * from the endpoint's status and id. GsonModule is included so the Gson binding resolves.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.GsonModule;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.cache.CacheWithTTL;
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource;

@dagger.Module(includes = GsonModule.class)
public abstract class FollowTopicsFetcherModule {

  private final static EndPointParams.EndPoint followTopicsEndPoint = EndPointParams.EndPoint.FOLLOW_TOPICS;

  @Provides
  @Singleton
  static Repository<String, FetchOptions, FollowingJsonModel> provideNetworkRepository(
      OkHttpClientFactory okHttpClientFactory, EndpointProvider endpointProvider,
      Repository.Deserialiser<FollowingJsonModel> extractor) {

    // @Singleton makes this run once per component, so every fetcher injected from this module
    // shares one repository and one TTL cache.
    return new RepositoryBuilder<>(
        new OkHttpNetworkSource(okHttpClientFactory.newBuilder().build()), extractor)
        .cache(new CacheWithTTL<>(System::currentTimeMillis))
        .optionModifier(new EndpointFlagpoleModifier(endpointProvider.getEndpointStatus(followTopicsEndPoint),
                followTopicsEndPoint.getId()))
        .build();
  }

  @Provides
  static Repository.Deserialiser<FollowingJsonModel> provideExtractor(Gson gson) {
    return new GsonDeserialiser<>(gson, FollowingJsonModel.class);
  }

  /**
   * Unscoped, so each injection gets a new ModelFromNetworkFetcher, yet all of them wrap the
   * single repository above.
   */
  @Provides
  static ModelFetcher<FollowingJsonModel> provideFetcher(EndpointProvider endpointProvider,
      uk.co.quarator.colca.Repository<String, FetchOptions, FollowingJsonModel> fetcher) {

    return new ModelFromNetworkFetcher<>(endpointProvider, followTopicsEndPoint, fetcher);
  }
}
