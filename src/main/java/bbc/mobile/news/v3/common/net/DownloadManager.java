package bbc.mobile.news.v3.common.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.endpoints.UrlBuilder;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Blocking downloads of JSON content over one shared OkHttp client (the one the media selector and
 * UAS fetchers use too). A 202 answer carries the max age after which to ask again.
 */
public class DownloadManager {
    private static final String TAG = DownloadManager.class.getSimpleName();

    private static final int CACHE_SIZE = 100 * 1024 * 1024; // disk cache is 100 MB

    private static DownloadManager sInstance;

    public static class DownloadException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        private int mErrorCode;

        public DownloadException(String message) {
            super(message);
        }

        public DownloadException(int errorcode, String message) {
            super(message);
            mErrorCode = errorcode;
        }

        @Override
        public String toString() {
            return "Response code : " + mErrorCode + " / " + super.toString();
        }
    }

    /**
     * Thrown for a 202: the content is not ready; ask again after maxAge.
     */
    public static class RetryAfterException extends Exception {
        private final long mMaxAge;

        public RetryAfterException(long maxAge) {
            super("Request accepted, retry after " + maxAge);
            mMaxAge = maxAge;
        }

        public long getMaxAge() {
            return mMaxAge;
        }
    }

    public static class DownloadResponse {
        public final int code;
        public final String content;
        public final String etag;
        public final long maxAge;
        public final boolean cacheable;

        public DownloadResponse(int code, String content, String etag, long maxAge, boolean cacheable) {
            this.code = code;
            this.content = content;
            this.etag = etag;
            this.maxAge = maxAge;
            this.cacheable = cacheable;
        }

        /**
         * Content read locally (e.g. from the assets): a 200 that is not cached again.
         */
        public DownloadResponse(String content) {
            this(200, content, null, 0L, false);
        }
    }

    private final OkHttpClient mOkHttpClient;
    private String mUserAgent;

    protected DownloadManager(Context context) {
        mOkHttpClient = new OkHttpClient();
        mUserAgent = context.getApplicationInfo().loadLabel(context.getPackageManager()) + "/";
        try {
            mUserAgent += context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            mUserAgent += " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
        } catch (PackageManager.NameNotFoundException e) {
            mUserAgent += "Android";
        }
        mOkHttpClient.setCache(new Cache(context.getCacheDir(), CACHE_SIZE));
        mOkHttpClient.setConnectTimeout(12, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setConnectionPool(new ConnectionPool(10, 5 * 60 * 1000));
    }

    /**
     * Created on first use; needs ContextManager to hold a context by then.
     */
    public static synchronized DownloadManager get() {
        if (sInstance == null) {
            sInstance = new DownloadManager(ContextManager.getContext());
        }
        return sInstance;
    }

    /**
     * @return the shared okhttp client
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * The URL of an item id: the resolver endpoint's, or the content endpoint's, with the id in its
     * "cps_id" placeholder or after it. A content id is a path, never a whole URL.
     */
    public String processUri(EndpointProvider endpointProvider, String uri, boolean forResolver)
            throws UnsupportedEncodingException {
        if (!forResolver && uri.startsWith("http")) {
            throw new IllegalArgumentException("Attempting to download a malformed URI");
        }
        final EndPointParams.EndPoint endPoint =
                forResolver ? EndPointParams.EndPoint.RESOLVER : EndPointParams.EndPoint.CONTENT;
        return UrlBuilder.with(endpointProvider.getUrl(endPoint)).placeholderOrSuffix("cps_id", uri).build();
    }

    /**
     * Blocks on the network; run it off the main thread. A 200 must be JSON. The max-age header
     * (seconds, default 5) is returned in milliseconds.
     */
    public DownloadResponse openSync(URL url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> pair : headers.entrySet()) {
                request.addHeader(pair.getKey(), pair.getValue());
            }
        }
        request.addHeader("User-Agent", mUserAgent);

        BBCLog.i(TAG, "openSync: " + url);
        final Response response = mOkHttpClient.newCall(request.build()).execute();
        final String contentType = response.header("content-type");
        // If the data service is replaced by a redirect by accident, the content type check protects us.
        if (response.code() == 200 && (contentType == null || !contentType.contains("application/json"))) {
            response.body().close();
            throw new DownloadException(String.format("Content type not application/json url: %s, content-type: %s", url, contentType));
        }
        return new DownloadResponse(response.code(), new String(response.body().bytes(), "UTF-8"),
                response.header("ETag"), Integer.valueOf(response.header("max-age", "5")) * 1000L,
                response.code() == 200);
    }
}
