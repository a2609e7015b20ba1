/*
 * Wires the layout fetch chain for injection. A single LayoutFetcher is built on a repository that
 * fetches layout JSON over OkHttp, caches it with a TTL and gates requests through the layout
 * endpoint's flagpole. The repository's Gson deserialiser resolves each module's presenter while
 * parsing. The fetcher feeds a LayoutModelProvider, which in turn feeds a PageableProvider, so
 * each page provider request ends in that one shared fetcher.
 */
package bbc.mobile.news.v3.layout.fetchers;

import android.content.Context;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.layout.PresenterManager;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.layout.providers.LayoutModelProvider;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import com.google.gson.Gson;
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryBuilder;
import uk.co.quarator.colca.cache.CacheWithTTL;
import uk.co.quarator.colca.deserialiser.gson.GsonDeserialiser;
import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.colca.source.okhttp.OkHttpNetworkSource;

@Module
public class LayoutFetcherModule {

    /**
     * One constant serves both the fetcher's URL and the repository's flagpole modifier, so both
     * refer to the same endpoint.
     */
    private static final EndPointParams.EndPoint layoutEndPoint = EndPointParams.EndPoint.LAYOUT;

    @Provides
    PageableProvider providePageableProvider(LayoutModelProvider modelProvider) {
        // Unscoped, so a new PageableProvider is made on each injection, wrapping whatever model
        // provider is given.
        return new PageableProvider(modelProvider);
    }

    @Provides
    LayoutModelProvider provideLayoutModelProvider(ModelFetcher<LayoutMap> fetcher) {
        // Also unscoped; each LayoutModelProvider wraps the fetcher, which is shared because its
        // provider is @Singleton.
        return new LayoutModelProvider(fetcher);
    }

    @Provides
    @Singleton
    ModelFetcher<LayoutMap> provideModelFetcher(Context context, EndpointProvider provider, Repository<String, FetchOptions, LayoutMap> repository) {
        // Singleton scope makes every provider above share one fetcher, and therefore one
        // repository and its cache.
        return new LayoutFetcher(context, provider, layoutEndPoint, repository);
    }

    /**
     * Fetches over the network through a TTL cache; the endpoint's flagpole state decides whether
     * a fetch goes out, is served from the cache only, or fails.
     */
    @Provides
    static Repository<String, FetchOptions, LayoutMap> provideNetworkRepository(
            OkHttpClientFactory httpClientFactory,
            Repository.Deserialiser<LayoutMap> deserialiser,
            EndpointProvider endpointProvider) {
        // The cache's clock is System.currentTimeMillis, so TTL expiry follows the wall clock and
        // moves if the device clock is changed.
        return new RepositoryBuilder<>(new OkHttpNetworkSource(httpClientFactory.newBuilder().build()), deserialiser)
                .cache(new CacheWithTTL<>(System::currentTimeMillis))
                .optionModifier(new EndpointFlagpoleModifier(endpointProvider.getEndpointStatus(layoutEndPoint),
                        layoutEndPoint.getId()))
                .build();
    }

    /**
     * The app's Gson, with the layout and module deserialisers added: a module's presenter name is
     * looked up in the presenter manager.
     */
    @Provides
    static Repository.Deserialiser<LayoutMap> provideDeserialiser(Gson gson, PresenterManager presenterManager) {
        // newBuilder starts from the app's Gson settings and creates a separate instance, so the
        // shared Gson is left without these adapters.
        return new GsonDeserialiser<>(gson.newBuilder()
                .registerTypeAdapter(LayoutModel.class, new LayoutModel.Deserializer())
                .registerTypeAdapter(LayoutModule.class, new LayoutModule.Deserializer(presenterManager))
                .create(), LayoutMap.class);
    }

}
