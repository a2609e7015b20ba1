/*
 * Fetches item content as JSON, either from app assets or over a shared OkHttp client, and turns
 * it into stored ItemContent. A caller builds a DownloadCallbackTask and submits it to the shared
 * executor. The task's work() checks the kill switch and flagpoles, calls openSync (or reads an
 * asset), parses and saves a 200 reply, and refreshes the fetch time on a 304. On a 202 it
 * schedules a delayed copy of itself behind the same WrappedFuture, so a caller waiting on that
 * future follows the retries. Results and failures reach the callback through post(), never
 * through the returned value.
 */
package bbc.mobile.news.v3.common.backend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import bbc.mobile.news.v3.common.BBCNews;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.AssetUtils;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DownloadManager {
    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * 100 * 1024 * 1024 = 104857600 bytes, handed to the OkHttp Cache in the constructor.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024; // disk cache is 100 MB

    /**
     * Thrown when the app kill switch is flipped or the needed endpoint's flagpole is not green,
     * so callers can tell a policy block from a network failure.
     */
    public static class KillswitchFlippedException extends DownloadException {
        public KillswitchFlippedException(String message) {
            super(message);
        }
    }

    public static class DownloadException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Left at 0 by the message-only constructor, so toString then reads "Response code : 0 /
         * ...".
         */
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

    public static class DownloadResponse {
        public final int code;
        public final String content;
        public final String etag;
        /**
         * Milliseconds; openSync multiplies the "max-age" header (default "5") by 1000, so a
         * header of 30 gives 30000.
         */
        public final long maxAge;

        private DownloadResponse(int code, String content, String etag, long maxAge) {
            this.code = code;
            this.content = content;
            this.etag = etag;
            this.maxAge = maxAge;
        }
    }

    /**
     * Downloads an item's content, stores it and reports the result through the callback.
     * While the server answers 202 the download is retried after the given max age.
     */
    public static class DownloadCallbackTask extends CallbackTask<ItemContent> implements ReadyToExecute {
        private final String mItemId;
        private final Callback<ItemContent> mCallback;
        /**
         * The time in milliseconds at which this task became or will
         * become ready to be executed.
         */
        private final long mStartTime;

        /**
         * Counts 202 replies across the retry chain; each retry is built with the current count.
         */
        private int mBackoffCount = 0;
        /**
         * Shared by the first task and every retry, so cancelling or waiting on it reaches
         * whichever attempt is current.
         */
        private WrappedFuture<ItemContent> mFuture;
        private boolean mIsForResolver = false;
        private boolean mPostOnMainThread = true;

        private StripedExecutorService.Priority mPriority = StripedExecutorService.Priority.USER_NETWORK;

        /**
         * Only the public constructors and the 202 retry path call this; public callers always
         * start with no future, zero backoff and zero count.
         */
        private DownloadCallbackTask(Callback<ItemContent> callback, String id,
                                     WrappedFuture<ItemContent> future,
                                     long backoff, int backoffCount,
                                     StripedExecutorService.Priority priority,
                                     boolean isForResolver,
                                     boolean postOnMainThread) {
            super(callback, postOnMainThread);

            mItemId = id;
            mCallback = callback;
            mFuture = future;
            mStartTime = SystemClock.uptimeMillis() + backoff;
            mBackoffCount = backoffCount;
            mPriority = priority;
            mIsForResolver = isForResolver;
            mPostOnMainThread = postOnMainThread;
        }

        public DownloadCallbackTask(Callback<ItemContent> callback, String id) {
            this(callback, id, null, 0, 0, StripedExecutorService.Priority.USER_NETWORK, false, true);
        }

        public DownloadCallbackTask(Callback<ItemContent> callback, String id, boolean postOnMainThread, StripedExecutorService.Priority priority) {
            this(callback, id, null, 0, 0, priority, false, postOnMainThread);
        }

        public DownloadCallbackTask(Callback<ItemContent> callback, String id, StripedExecutorService.Priority priority, boolean forResolver) {
            this(callback, id, null, 0, 0, priority, forResolver, true);
        }

        /**
         * Must be called instead of submitting the task directly, because the 202 retry path needs
         * mFuture to be set to swap in the next attempt.
         */
        public Future<?> submitSelf() {
            mFuture = new WrappedFuture<ItemContent>(ExecutorManager.getExecutor().submit(this));
            return mFuture;
        }

        @Override
        protected ItemContent work() throws Exception {
            if (PolicyManager.get().getModel().isKillSwitchFlipped()) {
                throw new KillswitchFlippedException("App kill switch flipped");
            }

            if (mIsForResolver && !PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.RESOLVER).isFlagpoleGreen()) {
                throw new KillswitchFlippedException("Resolver flagpole is not green");
            } else if (!mIsForResolver && !PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).isFlagpoleGreen()) {
                throw new KillswitchFlippedException("Content endpoint flagpole is not green");
            }

            final DownloadResponse res;

            final Map<String, String> requestProperties = new HashMap<>();
            requestProperties.put("Accept", "application/json");
            // Asset ids skip the network and the flagpole URL building; an asset whose text is
            // exactly "404" stands for a missing item and yields code 404 with empty content.
            if (mItemId.startsWith("file:///android_asset/")) {
                String data = AssetUtils.loadFileFromAssets(mItemId.substring("file:///android_asset/".length()));
                int code;
                if ("404".equals(data)) {
                    code = 404;
                    data = "";
                } else {
                    code = 200;
                }
                res = new DownloadResponse(code, data, "", 0);
            } else {
                final URL url = new URL(processUri(mItemId, mIsForResolver));
                res = DownloadManager.get().openSync(url, requestProperties);
            }
            ItemContent tempModel;

            if (res.code == 200) {
                if (res.content != null) {
                    final Gson gson = BBCNews.get().getGson();

                    // parse json into object
                    tempModel = gson.fromJson(res.content, ItemContent.class);
                    if (tempModel != null) {
                        // Resolver lookups can return an item whose id differs from the lookup
                        // key, so only content downloads force the stored id to match the
                        // requested one.
                        if (!mIsForResolver && !mItemId.equals(tempModel.getId())) {
                            BBCLog.w(TAG, "Changing id to match requested ID");
                            tempModel.setId(mItemId);
                        }
                        tempModel.setFetchedTime(new Date());

                        // store new data in model
                        tempModel.setEtag(res.etag);

                        // The second argument is true only for priorities whose ordinal is at or
                        // below USER_NETWORK.
                        DatabaseManager
                                .get()
                                .addContent(tempModel, mPriority.ordinal() <= StripedExecutorService.Priority.USER_NETWORK.ordinal());

                        if (mCallback != null) {
                            final ItemContent finalContent = tempModel;
                            post(() -> mCallback.onSuccess(finalContent));
                        }
                    } else {
                        throw new DownloadException(res.code, "Unable to unmarshall data into model");
                    }
                } else {
                    throw new DownloadException("Content is null but 200 response code");
                }
            } else if (res.code == 304) {
                BBCLog.d(TAG, "Download successful, response 304");
                // A 304 means the cached copy is still valid, so the stored item is reloaded and
                // only its fetch time is refreshed in the database.
                tempModel = DatabaseManager.get().getItem(mItemId);
                tempModel.setFetchedTime(new Date());

                DatabaseManager.get().updateFetchedTime(mItemId, tempModel.getFetchedTime());
                if (mCallback != null) {
                    final ItemContent finalModel = tempModel;
                    post(() -> mCallback.onSuccess(finalModel));
                }
            } else if (res.code == 202) {
                if (res.maxAge > 0) {
                    // The count is incremented before the test, so the fifth 202 fails: the first
                    // task goes 0 to 1 and retries, and so on, until the task carrying 4 reaches 5
                    // and throws, giving at most four delayed retries.
                    if (++mBackoffCount == 5) {
                        throw new IOException("Too many backoffs");
                    } else {
                        // The retry replaces the future's target before this attempt returns null,
                        // so WrappedFuture.get moves on to wait for the retry instead of ending
                        // with the null result.
                        mFuture.setWrapped(
                                ExecutorManager.getExecutor().submit(
                                        new DownloadCallbackTask(mCallback, mItemId,
                                                                 mFuture,
                                                                 res.maxAge,
                                                                 mBackoffCount,
                                                                 mPriority,
                                                                 mIsForResolver,
                                                                 mPostOnMainThread)));
                    }
                } else {
                    throw new RuntimeException("Max age is less than or equal to zero");
                }
            } else {
                throw new DownloadException(res.code, String.format("Error loading content: %s",
                        processUri(mItemId, mIsForResolver)));
            }

            return null;
        }

        @Override
        public ItemContent call() throws Exception {
            // All exceptions are swallowed here and reported to the callback, so the future itself
            // completes normally with null.
            ItemContent item = null;
            try {
                item = work();
            } catch (Exception e) {
                if (mCallback != null) {
                    // Checking if the exception is a network error: if so, notify the network watcher.
                    if (e instanceof InterruptedIOException) {
                        NetworkUtil.notifyNetworkNotAvailable(mItemId);
                    }

                    final Exception exeption = e;
                    post(() -> mCallback.onFailure(exeption));
                }
            }
            return item;
        }

        @Override
        public StripedExecutorService.Priority getStripe() {
            return mPriority;
        }

        @Override
        public boolean readyToExecute() {
            // Strictly greater, so a task with zero backoff becomes ready on the next millisecond
            // tick after construction.
            return SystemClock.uptimeMillis() > mStartTime;
        }

        @Override
        public String toString() {
            return String.format("Download task %s", mItemId);
        }
    }

    private static final DownloadManager sInstance = new DownloadManager();

    private final OkHttpClient mOkHttpClient;
    private String mUserAgent = "BBCNews/";


    /**
     * Builds the single shared client; the user agent becomes "BBCNews/" plus the package version
     * name, device model and Android release.
     */
    private DownloadManager() {
        mOkHttpClient = new OkHttpClient();

        try {
            PackageInfo packageInfo = ContextManager.getContext().getPackageManager().getPackageInfo(ContextManager.getContext().getPackageName(), 0);
            mUserAgent += packageInfo.versionName;
            mUserAgent += " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
        } catch (PackageManager.NameNotFoundException e) {
            if (mUserAgent == null) {
                mUserAgent = "BBC News Android";
            }
        }
        mOkHttpClient.setCache(new Cache(ContextManager.getContext().getCacheDir(), CACHE_SIZE)); // Disk Cache
        mOkHttpClient.setConnectTimeout(12, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        // Keeps up to 10 idle connections alive for 5 * 60 * 1000 = 300000 ms.
        mOkHttpClient.setConnectionPool(new ConnectionPool(10, 5 * 60 * 1000));
    }

    public static DownloadManager get() {
        return sInstance;
    }

    /**
     * @return the shared okhttp client
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Run on an executor thread will block on network activity
     *
     * @param url final endpoint of URL
     * @return downloaded response
     * @throws IOException if anything goes wrong.
     */
    public DownloadResponse openSync(URL url, Map<String, String> headers) throws IOException {
        // While the kill switch is flipped, only URLs under the policy endpoint may still be
        // fetched, so the policy itself can be reloaded.
        if (PolicyManager.get().getModel().isKillSwitchFlipped() && !url.toString().startsWith(PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.POLICY).getHref())) {
            throw new KillswitchFlippedException("App kill switch flipped");
        }

        Request.Builder request = new Request.Builder().url(url);

        if (headers != null) {
            for (Map.Entry<String, String> pairs : headers.entrySet()) {
                request.addHeader(pairs.getKey(), pairs.getValue());
            }
        }

        request.addHeader("User-Agent", mUserAgent);

        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);

        // If the data service is replaced by a redirect by accident, the content type check protects us.
        BBCLog.i(TAG, "openSync: " + url.toString());
        final Response response = mOkHttpClient.newCall(request.build()).execute();
        final String contentType = response.header("content-type");
        // Only 200 replies are checked; a 200 whose content type is missing or not JSON has its
        // body closed and is rejected before it can be parsed.
        if (response.code() == 200 && (contentType == null || !contentType.contains("application/json"))) {
            response.body().close();
            throw new DownloadException(String.format("Content type not application/json url: %s, content-type: %s", url, contentType));
        }
        // Non-200 codes such as 202 or 304 pass through with their body read as UTF-8; the ETag
        // may be absent and is then stored as null.
        DownloadResponse result = new DownloadResponse(response.code(), new String(response.body().bytes(), "UTF-8"), response.header("ETag"), Integer.valueOf(response.header("max-age", "5")).intValue() * 1000L);
        NetworkUtil.notifyNetworkAliveIfGenuinelyGotFromNetwork(response, result.code);
        return result;
    }

    /**
     * Resolver ids are appended to the resolver href as given; content ids are appended to the
     * content href and must not start with "http", since full URLs are rejected.
     */
    public static String processUri(String itemId, boolean isForResolver) {
        String uri;
        if (isForResolver) {
            uri = PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.RESOLVER).getHref() + itemId;
        } else if (itemId.startsWith("http")) {
            throw new IllegalArgumentException("Attempting to download a malformed URI");
        } else {
            uri = PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getHref() + itemId;
        }
        return uri;
    }

    /**
     * Lets a caller keep one Future while the task behind it is replaced by delayed retries;
     * mWrapped is volatile because setWrapped runs on a worker thread.
     */
    public static class WrappedFuture<V> implements Future<V> {
        private volatile Future<V> mWrapped;

        public WrappedFuture(Future<V> wrapping) {
            mWrapped = wrapping;
        }

        public void setWrapped(Future<V> wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return mWrapped.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return mWrapped.isCancelled();
        }

        @Override
        public boolean isDone() {
            return mWrapped.isDone();
        }

        /**
         * After each blocking get the loop re-reads mWrapped, so if a retry was swapped in
         * meanwhile it waits on that retry too, until the current target is done or cancelled.
         */
        @Override
        public V get() throws InterruptedException, ExecutionException {
            V result = null;
            while (true) {
                if (!(mWrapped.isCancelled() || mWrapped.isDone())) {
                    result = mWrapped.get();
                    continue;
                }
                break;
            }
            return result;
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            V result = null;
            while (true) {
                if (!(mWrapped.isCancelled() || mWrapped.isDone())) {
                    result = mWrapped.get(timeout, unit);
                    continue;
                }
                break;
            }
            return result;
        }

    }

}
