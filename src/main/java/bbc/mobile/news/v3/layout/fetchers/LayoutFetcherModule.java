package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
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
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import dagger.Module;
import dagger.Provides;

import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class LayoutFetcherModule {

    /**
     * Used by both the model fetcher and the status handler, so both refer to the same endpoint.
     */
    private static final EndPointParams.EndPoint layoutEndPoint = EndPointParams.EndPoint.LAYOUT;

    @Provides
    PageableProvider providePageableProvider(LayoutModelProvider modelProvider) {
        return new PageableProvider(modelProvider);
    }

    @Provides
    LayoutModelProvider provideLayoutModelProvider(ModelFetcher<LayoutMap> fetcher) {
        return new LayoutModelProvider(fetcher);
    }

    /**
     * One LayoutFetcher per component. Every LayoutModelProvider and PageableProvider built here
     * shares it.
     */
    @Provides
    @Singleton
    ModelFetcher<LayoutMap> provideModelFetcher(Context context, EndpointProvider provider, Fetcher<LayoutMap> fetcher) {
        return new LayoutFetcher(context, provider, layoutEndPoint, fetcher);
    }

    /**
     * Builds the fetch chain from the inside out: parse JSON, then check endpoint status, then
     * serve through a single-request fetcher backed by a cache. This binding is unscoped, so each
     * injection builds a new chain with its own cache.
     */
    @Provides
    Fetcher<LayoutMap> provideNetworkFetcher(
            EndpointProvider endpointProvider,
            @Named BodySource<Reader> source,
            Extractor<LayoutMap> extractor) {
        Fetcher<LayoutMap> dataFetcher = new ObjectFromJsonFetcher<LayoutMap>(source, extractor);
        Fetcher<LayoutMap> endpointHandler = new EndpointStatusHandler<>(dataFetcher,
                endpointProvider, layoutEndPoint);
        // Each cached map expires after the TTL carried in that map itself, so the server controls
        // how long a layout is reused.
        Cache<LayoutMap> cache = new CacheWithTTL<>(
                layoutMap -> layoutMap.getTtl());

        return new SingleRequestFetcher<LayoutMap>(cache, endpointHandler);
    }

    @Provides
    Extractor<LayoutMap> provideExtractor() {
        // Uses the app-wide Gson from CommonManager, so any type adapters registered there also
        // apply to LayoutMap.
        return new GsonExtractor<LayoutMap>(CommonManager.get().getGson(),
                LayoutMap.class);
    }

}
