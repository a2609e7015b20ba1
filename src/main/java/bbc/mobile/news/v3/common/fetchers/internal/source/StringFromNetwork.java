/*
 * Fetches a URL with OkHttp on the calling thread and returns the whole body as a string, closing
 * the response whether the fetch succeeds or fails. Unlike the reader source, a non-success status
 * becomes a RuntimeException, and the returned string needs no further cleanup.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.os.Looper;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StringFromNetwork implements BodySource<String> {

    public static final String TAG = StringFromNetwork.class.getSimpleName();

    private final OkHttpClientFactory httpClientFactory;

    public StringFromNetwork(OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }

    @Override
    public String body(String uri, FetchOptions fetchOptions) throws Exception {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            BBCLog.e(TAG, "Attempt to run network call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }
        OkHttpClient okHttpClient = httpClientFactory.newBuilder().build();

        Request.Builder builder = new Request.Builder().url(uri);
        // FORCE_CACHE limits the request to OkHttp's HTTP cache, so a URL that is not cached gives
        // an unsuccessful response and the exception below.
        if (fetchOptions.isForceServeFromCache()) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }
        Response response = null;
        try {
            response = okHttpClient.newCall(builder.build()).execute();

            if (response.isSuccessful()) {
                // string() reads the full body into memory before the finally block closes the
                // response.
                return response.body().string();
            } else {
                throw new RuntimeException(String.format("Received error code %s while attempting to access %s", response.code(), uri));
            }
        } finally {
            // The response is still null if execute throws, and this check keeps close from being
            // called on null.
            if (response != null) {
                response.close();
            }
        }
    }
}
