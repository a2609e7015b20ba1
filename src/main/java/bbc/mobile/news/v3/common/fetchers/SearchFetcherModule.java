/*
 * Dagger module that wires topic search: a singleton ModelFetcher wraps a network Fetcher for
 * SEARCH_TOPICS. The Fetcher is built in three layers. ObjectFromJsonFetcher reads the Reader body
 * source and parses it with the Gson extractor. EndpointStatusHandler wraps that with the same
 * endpoint, and SingleRequestFetcher puts a time-to-live cache in front.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.fetchers.internal.EndpointStatusHandler;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.ObjectFromJsonFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.SingleRequestFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.cache.Cache;
import bbc.mobile.news.v3.common.fetchers.internal.cache.CacheWithTTL;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.GsonExtractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import com.google.gson.Gson;

import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class SearchFetcherModule {

    /**
     * Shared by the ModelFetcher and the endpoint status handler so both refer to the same
     * endpoint.
     */
    private static final EndPointParams.EndPoint END_POINT = EndPointParams.EndPoint.SEARCH_TOPICS;


    @Provides
    @Singleton
    ModelFetcher<SearchableTopicResults> provideSearchFetcher(EndpointProvider endpointProvider, Fetcher<SearchableTopicResults> networkFetcher) {
        return new ModelFromNetworkFetcher<>(endpointProvider, END_POINT, networkFetcher);
    }

    /**
     * Unscoped, so each injection builds a new chain with its own cache. The cache measures age
     * with System.currentTimeMillis, the wall clock.
     */
    @Provides Fetcher<SearchableTopicResults> provideNetworkFetcher(EndpointProvider endpointProvider, @Named BodySource<Reader> source, Extractor<SearchableTopicResults> extractor) {
        Fetcher<SearchableTopicResults> dataFetcher = new ObjectFromJsonFetcher<>(source, extractor);
        Fetcher<SearchableTopicResults> endpointHandler = new EndpointStatusHandler<>(dataFetcher, endpointProvider, END_POINT);
        Cache<SearchableTopicResults> cache = new CacheWithTTL<>(System::currentTimeMillis);
        return new SingleRequestFetcher<>(cache, endpointHandler);
    }

    /**
     * Parses responses into SearchableTopicResults using the injected Gson instance.
     */
    @Provides Extractor<SearchableTopicResults> provideExtractor(Gson gson) {
        return new GsonExtractor<>(gson, SearchableTopicResults.class);
    }
}
