/*
 * Fetches a key over HTTP as a character stream, shaping the request from FetchOptions. Each fetch
 * copies the options and adds a JSON Accept header when header override is on. It then takes a new
 * builder from the provider, optionally adds the cache-on-error interceptor, and makes a blocking
 * call. A response that fails its d() check or has no body is closed and turned into an
 * IOException. cacheOptions reports lifetimes from the same options, using one week instead when
 * the cache is forced.
 */
package bbc.mobile.news.repository.core.source;

import bbc.mobile.news.repository.core.Repository;
import bbc.mobile.news.repository.core.network.OkHttpClientFactory;
import bbc.mobile.news.repository.core.network.OkHttpClientProvider;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrieve items from the network.
 */
public class NetworkSource implements Repository.ReaderSource<String, FetchOptions> {
    private static final String TAG = NetworkSource.class.getSimpleName();
    /**
     * 7 days = 604,800,000 ms.
     */
    static final long WEEK_MS = TimeUnit.DAYS.toMillis(7);

    private final OkHttpClientProvider httpClientProvider;
    private final MainThreadCheck threadCheck;

    public NetworkSource(OkHttpClientProvider httpClientFactory) {
        this(httpClientFactory, new LogOnlyThreadCheck(TAG));
    }

    public NetworkSource(OkHttpClientProvider httpClientFactory, MainThreadCheck threadCheck) {
        this.httpClientProvider = httpClientFactory;
        this.threadCheck = threadCheck;
    }

    @Override
    public Reader fetch(String key, FetchOptions options) throws Exception {
        // The default check only logs, so fetch still runs on the main thread and blocks there on
        // the network call below.
        threadCheck.checkMainThread();

        // Rebuilding leaves the caller's options untouched; while override is enabled, an explicit
        // "Accept" entry is replaced by the JSON value.
        FetchOptions.Builder fetchOptionsBuilder = FetchOptions.Builder.from(options);
        if (options.isHeaderOverrideEnabled()) {
            fetchOptionsBuilder.header("Accept", "application/json");
        }
        options = fetchOptionsBuilder.build();

        OkHttpClient.Builder builder = httpClientProvider.newBuilder();

        // Forcing the cache takes precedence, as the builder docs state: with both flags set, the
        // cache-on-error interceptor is skipped, because the request already gets CacheControl.b
        // below.
        if (options.isUseCacheOnError() && !options.isForceServeFromCache()) {
            builder.a(new OkHttpClientFactory.UseCacheOnErrorInterceptor());
        }

        OkHttpClient client = builder.build();
        Request.Builder request = new Request.Builder().a(key);

        // Serve from the cache only
        if (options.isForceServeFromCache()) {
            request.cacheControl(CacheControl.b);
        }

        // Headers are applied in the map's iteration order, which HashMap does not fix.
        for (Map.Entry<String, String> header : options.getHeaders().entrySet()) {
            request.b(header.getKey(), header.getValue());
        }

        Response result = client.newCall(request.build()).execute();

        // The response is closed before throwing; on success the caller owns the returned reader
        // and must close it.
        if (!result.d() || result.body() == null) {
            result.close();
            throw new IOException(String.format("Received error code %s while attempting to access %s", result.code(), key));
        }

        return result.body().charStream();

    }

    /**
     * Uses the lifetimes from the options, or a week when {@link FetchOptions#isForceServeFromCache()} is set.
     */
    @Override
    public Repository.Cache.Options cacheOptions(final FetchOptions options) {
        return new Repository.Cache.Options() {
            @Override
            public long getFreshLifetime() {
                // With forceServeFromCache set, the option values are ignored, e.g. a 60000 ms
                // fresh lifetime still reports 604,800,000.
                return options.isForceServeFromCache() ? WEEK_MS : options.getFreshLifetimeMs();
            }

            @Override
            public long getStaleLifetime() {
                return options.isForceServeFromCache() ? WEEK_MS : options.getStaleLifetimeMs();
            }
        };
    }
}
