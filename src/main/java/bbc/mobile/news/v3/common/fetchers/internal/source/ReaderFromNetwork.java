/*
 * Fetches a URL with OkHttp on the calling thread and returns the response body as a character
 * stream, which the caller then reads and closes. A call from the main thread is only logged with
 * a stack trace and still goes ahead. A non-success response is closed and reported as an
 * IOException that names the status code and the URI.
 */
package bbc.mobile.news.v3.common.fetchers.internal.source;

import android.os.Looper;
import android.util.Log;

import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.IOException;
import java.io.Reader;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReaderFromNetwork implements BodySource<Reader> {

    public static final String TAG = ReaderFromNetwork.class.getSimpleName();

    private final OkHttpClientFactory httpClientFactory;

    public ReaderFromNetwork(OkHttpClientFactory httpClientFactory) {
        this.httpClientFactory = httpClientFactory;
    }

    @Override
    public Class<Reader> getType() {
        return Reader.class;
    }

    @Override
    public Reader body(String uri, FetchOptions fetchOptions) throws Exception {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            BBCLog.e(TAG, "Attempt to run network call on main thread");
            BBCLog.e(TAG, Log.getStackTraceString(new RuntimeException()));
        }
        OkHttpClient okHttpClient = httpClientFactory.newBuilder().build();

        Request.Builder builder = new Request.Builder().url(uri);
        // FORCE_CACHE makes OkHttp answer only from its HTTP cache. If nothing is cached it
        // returns an unsuccessful response, which ends in the IOException below.
        if (fetchOptions.isForceServeFromCache()) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        }

        Response response = okHttpClient.newCall(builder.build()).execute();

        if (response.isSuccessful()) {
            // The response stays open here because the returned reader streams from it.
            return response.body().charStream();
        } else {
            response.close();
            throw new IOException(String.format("Received error code %s while attempting to access %s", response.code(), uri));
        }
    }
}
