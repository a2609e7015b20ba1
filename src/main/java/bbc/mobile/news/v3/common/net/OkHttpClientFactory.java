/*
 * Holds one base OkHttpClient with a 100 MiB disk cache, a connection pool and fixed timeouts,
 * plus a list of application interceptors. It hands out builders derived from that client with the
 * current interceptors installed, so clients built from them share the cache and pool. The
 * interceptors run in list order: a User-Agent header is set, requests made while offline are
 * forced to the cache, and HTTP 202 responses are retried. An interceptor added later appears only
 * in builders made after that.
 */
package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import bbc.mobile.news.repository.core.network.OkHttpClientProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Provides {@link OkHttpClient.Builder} instances for injected OkHttpClients.
 */
public class OkHttpClientFactory implements OkHttpClientProvider {
    private final OkHttpClient okHttpClient;
    /**
     * This list is read on every newBuilder call. Its order is the order the interceptors run in.
     */
    private final List<Interceptor> interceptors;

    public OkHttpClientFactory(Context context, String cacheSubdirectory, IsConnected isConnected) {
        okHttpClient = createOkHttpClient(context, cacheSubdirectory);
        interceptors = createInterceptors(context, isConnected);
    }

    private List<Interceptor> createInterceptors(Context context, IsConnected isConnected) {
        List<Interceptor> list = new ArrayList<>();
        list.add(new UserAgentInterceptor(context));
        list.add(new NetworkDropInterceptor(isConnected));
        list.add(new RetryIfNotReadyInterceptor());
        return list;
    }

    private OkHttpClient createOkHttpClient(Context context, String cacheSubdirectory) {
        File cacheDirectory = new File(context.getCacheDir(), cacheSubdirectory);
        // 100 * 1024 * 1024 = 104,857,600 bytes. The pool keeps up to 10 idle connections for up
        // to 5 minutes.
        Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
        ConnectionPool connectionPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectionPool(connectionPool)
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public void addInterceptor(Interceptor interceptor) {
        for (Interceptor i : interceptors) {
            // Duplicates are judged by exact runtime class. A second instance of a type already
            // present is ignored even if configured differently, while a subclass is still
            // appended.
            if (i.getClass() == interceptor.getClass()) {
                return;
            }
        }

        interceptors.add(interceptor);
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // The builder copies the base client's settings. Its interceptor list is emptied and
        // refilled, so it holds exactly this factory's current interceptors, in order.
        if (!builder.interceptors().isEmpty()) builder.interceptors().clear();
        builder.interceptors().addAll(interceptors);
        return builder;
    }

    public interface IsConnected {
        boolean isConnected();
    }

    private static class NetworkDropInterceptor implements Interceptor {
        private final IsConnected isConnected;

        NetworkDropInterceptor(IsConnected isConnected) {
            this.isConnected = isConnected;
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            if (isConnected.isConnected()) {
                return chain.proceed(chain.request());
            }

            // When offline, FORCE_CACHE lets OkHttp answer only from the cache; with nothing
            // usable cached, OkHttp returns a 504 response instead of using the network.
            Request offlineRequest = chain.request().newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            return chain.proceed(offlineRequest);
        }

    }

    private static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        UserAgentInterceptor(Context context) {
            userAgent = buildUserAgent(context);
        }

        private String buildUserAgent(Context context) {
            String userAgent;
            try {
                // The header is made from the app's version name, the device model and the Android
                // release. The plain fallback below is used only when the package info cannot be
                // found.
                userAgent = String.format(
                        "BBCNews/%s (%s; Android %s)",
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
                        Build.MODEL,
                        Build.VERSION.RELEASE
                );
            } catch (PackageManager.NameNotFoundException e) {
                userAgent = "BBC News Android";
            }

            return userAgent;

        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // header() replaces any User-Agent already on the request rather than adding a second
            // one.
            Request modifiedRequest = request.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(modifiedRequest);
        }
    }

    static class RetryIfNotReadyInterceptor implements Interceptor {
        private static final int MAX_RETRIES = 5;
        private static final int DEFAULT_RETRY_DELAY_SECONDS = 1;

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            // tryCount counts calls made. With MAX_RETRIES at 5, a server that keeps answering 202
            // is called at most five times, and the fifth 202 is returned.
            int tryCount = 1;
            while (response.code() == 202 && tryCount < MAX_RETRIES) {
                try {
                    // This blocks the calling thread between attempts. On interruption, the latest
                    // 202 response is returned without further retries.
                    Thread.sleep(getRetryDelayMillis(response));
                } catch (InterruptedException ignored) {
                    return response;
                }
                // Each earlier response is closed before the next call, so its body and connection
                // are released.
                response.close();
                response = chain.proceed(request);
                tryCount++;
            }
            return response;
        }

        private long getRetryDelayMillis(Response response) {
            // The wait comes from the max-age header in whole seconds. For example, max-age 3
            // gives 3000 ms, and with no header the default of 1 gives 1000 ms.
            return TimeUnit.SECONDS.toMillis(
                    Integer.valueOf(response.header("max-age", String.valueOf(DEFAULT_RETRY_DELAY_SECONDS))));
        }
    }
}
