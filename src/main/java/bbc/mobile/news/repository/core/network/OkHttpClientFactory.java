/*
 * Builds one base OkHttp client with a disk cache and a connection pool, and hands out builders
 * derived from it that carry a fixed set of interceptors. The constructor creates the base client
 * and the interceptor list once. Each newBuilder call starts from the base client's builder,
 * empties the list its a() returns and fills it with those defaults. The nested interceptors add a
 * User-Agent, apply CacheControl.b when the device reports no connection, and repeat requests
 * answered with 202. The public cache-on-error interceptor is not in the default list and is left
 * for callers to add.
 */
package bbc.mobile.news.repository.core.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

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

public class OkHttpClientFactory implements OkHttpClientProvider {

    /**
     * Base client; every builder derived from it shares its cache and connection pool.
     */
    private final OkHttpClient client;
    /**
     * Built once in the constructor, so the same interceptor instances are shared by every client
     * built from newBuilder.
     */
    private final List<Interceptor> interceptors;

    public OkHttpClientFactory(Context context, String cacheName, IsConnected isConnected) {
        client = createClient(context, cacheName);
        interceptors = createInterceptors(context, isConnected);
    }

    @Override
    public OkHttpClient.Builder newBuilder() {
        OkHttpClient.Builder builder = client.newBuilder();

        // Reset interceptors
        if (!builder.a().isEmpty()) {
            builder.a().clear();
        }

        builder.a().addAll(interceptors);
        return builder;
    }

    private OkHttpClient createClient(Context context, String cacheName) {
        File cacheBase = new File(context.getCacheDir(), cacheName);
        // Size limit is 100 * 1024 * 1024 = 104,857,600 bytes, stored in a subfolder named by
        // cacheName under the app cache directory.
        Cache cache = new Cache(cacheBase, 100 * 1024 * 1024);
        // Keeps up to 10 idle connections, each for at most 5 minutes.
        ConnectionPool pool = new ConnectionPool(10, 5, TimeUnit.MINUTES);
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectionPool(pool)
                .a(12, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The user-agent interceptor comes first, so the connectivity and 202-retry interceptors after
     * it see requests that already carry the header.
     */
    private List<Interceptor> createInterceptors(Context context, IsConnected isConnected) {
        List<Interceptor> defaultInterceptors = new ArrayList<>();
        // Default interceptors added to every builder
        defaultInterceptors.add(new UserAgentInterceptor(context));
        defaultInterceptors.add(new NetworkDropInterceptor(isConnected));
        defaultInterceptors.add(new RetryIfNotReadyInterceptor());
        return defaultInterceptors;
    }

    /**
     * Determines whether the network is available.
     */
    public interface IsConnected {
        boolean isConnected();
    }

    /**
     * When there is no network, serve requests from the cache only.
     */
    private static class NetworkDropInterceptor implements Interceptor {
        private final IsConnected isConnected;

        NetworkDropInterceptor(IsConnected isConnected) {
            this.isConnected = isConnected;
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request;
            // Checked on every request, so a connection drop between calls takes effect without
            // rebuilding the client.
            if (!isConnected.isConnected()) {
                request = chain.request()
                        .newBuilder()
                        .cacheControl(CacheControl.b)
                        .build();
            } else {
                request = chain.request();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Handle 202 responses from the endpoint by looking at the "max-age"
     * header value and re-executing the request after that delay.
     */
    static class RetryIfNotReadyInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            int tries = 1;
            // Allows at most five responses in total: the first call plus up to four repeats. For
            // example, five 202 replies in a row return the fifth one to the caller.
            while (response.code() == 202 && tries < 5) {
                try {
                    // Blocks the calling thread for the delay; an interrupt stops retrying and
                    // returns the latest 202 response as is.
                    Thread.sleep(retryDelayMs(response));
                } catch (InterruptedException e) {
                    return response;
                }
                // The previous response is closed before the next call so its resources are
                // released.
                response.close();
                response = chain.proceed(request);
                tries++;
            }

            return response;
        }

        private long retryDelayMs(Response response) {
            // Default to 1 second
            return TimeUnit.SECONDS.toMillis(Integer.valueOf(response.header("max-age", "1")));
        }
    }

    /**
     * Retries an error response from the cache.
     */
    public static class UseCacheOnErrorInterceptor implements Interceptor {

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());

            // Use the cache on error responses, except 504
            if (response.code() >= 400 && response.code() != 504) {
                response.close();
                Request request = chain.request()
                        .newBuilder()
                        .cacheControl(CacheControl.b)
                        .build();
                response = chain.proceed(request);
            }

            return response;
        }
    }

    /**
     * Adds the User-Agent header from the app version and device details.
     */
    private static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        UserAgentInterceptor(Context context) {
            this.userAgent = buildUserAgent(context);
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request orig = chain.request();
            Request uaReq = orig.newBuilder().a("User-Agent", userAgent).build();
            return chain.proceed(uaReq);
        }

        private String buildUserAgent(Context context) {
            // Fallback kept when the package lookup fails.
            String ua = "Headlines Android";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // E.g. versionName "1.2", model "M1" and release "10" give "Headlines/1.2 (M1;
                // Android 10)".
                ua = String.format("Headlines/%s (%s; Android %s)", pInfo.versionName, Build.MODEL, Build.VERSION.RELEASE);
            } catch (PackageManager.NameNotFoundException e) {
                // Just use the default
            }
            return ua;
        }
    }
}
