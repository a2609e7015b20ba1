package bbc.mobile.news.v3.backend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.PolicyModel;
import bbc.mobile.news.v3.util.AssetUtils;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.util.NetworkUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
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
     * 100 MiB, 104857600 bytes, of on-disk HTTP cache in the app cache directory.
     */
    private static final int CACHE_SIZE = 1024 * 1024 * 100;
    private static final DownloadManager sInstance = new DownloadManager(); // Oh my gosh, it's a singleton!
    private final OkHttpClient mOkHttpClient;

    private String mUserAgent = "BBCNews/";

    /**
     * Priority list of downloads
     */
    public static enum Priority {
    	FOLLOWING, // Downloads for following service
    	ARTICLE_RENDERING, // Downloads for rendering
    	LAYOUT_ENGINE, // For the layoutEngine
    	DATABASE_READ, // Items/blocks for reading from the database
    	DATABASE_WRITE, // Items/blocks for writing to the database
    	MEDIASELECTOR, //downloads for mediaselector
    	IMAGES, // Image downloads
    	NETWORK, // Downloads which go straight to the network
        SYNC, // Downloads which are part of the sync process
        METRICS
    };

    /**
     * Get an instance of DownloadManager.
     * 
     * @return an instance of {@link DownloadManager}
     */
    public static DownloadManager get() {
        return sInstance;
    }

    /**
     * Get a reference to the {@link OkHttpClient} instance.
     * 
     * @return A reference to the {@link OkHttpClient} instance.
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    private DownloadManager() {
        mOkHttpClient = new OkHttpClient();

        try{
            PackageInfo pInfo = BBCNewsApp.get().getPackageManager().getPackageInfo(BBCNewsApp.get().getPackageName(), 0);
            mUserAgent += pInfo.versionName;
            // For example, "BBCNews/<versionName> (<model>; Android <release>)".
            mUserAgent += " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
        }
        catch(PackageManager.NameNotFoundException e){
            mUserAgent = mUserAgent == null ? "BBC News Android" : mUserAgent;
        }

        mOkHttpClient.setCache(new Cache(BBCNewsApp.get().getCacheDir(), CACHE_SIZE));
        mOkHttpClient.setConnectTimeout(12, TimeUnit.SECONDS);
        // Keeps at most 10 idle connections, each for 300000 ms (5 minutes).
        mOkHttpClient.setConnectionPool(new ConnectionPool(10, 5 * 60 * 1000));
    }

    public static class DownloadException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        private int mErrorCode;

        public DownloadException(int errorcode,String msg) {
            super(msg);
            mErrorCode = errorcode;
        }

        public DownloadException(String message) {
            super(message);
        }

        @Override
        public String toString() {
            return "Response code : "+mErrorCode+" / "+ super.toString();
        }
    }

    public static class KillswitchFlippedException extends DownloadException {
        public KillswitchFlippedException(String message) {
            super(message);
        }
    }

	/**
	 * Blocking method which downloads a given url and returns the contents as a String
	 * 
	 * @param url
	 *            the URL you wish to download.
     * @param headers
     *            additional request headers, may be null.
	 * @return a {@link DownloadResponse} object which represents the result of the http download
	 * @throws java.io.IOException
	 */
	public DownloadResponse openSync(URL url, Map<String, String> headers) throws IOException {
        // The policy endpoint is still allowed when the kill switch is flipped
        if(PolicyManager.get().getModel().isKillSwitchFlipped() && !url.toString().startsWith(PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.POLICY).getHref())) {
            // Every URL except the policy endpoint is refused while the kill switch is flipped, so
            // the policy itself can still be fetched.
            throw new KillswitchFlippedException("App kill switch flipped");
        }

        Request.Builder request = new Request.Builder().url(url);
        if(headers != null) {
            for(Map.Entry<String, String> entry: headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request.addHeader("User-Agent", mUserAgent);
		// This sets the timeout on the shared client, so it applies to every call made through it.
		mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);

		BBCLog.i(TAG,"openSync: "+url.toString());
		Response response = mOkHttpClient.newCall(request.build()).execute();

		// For a 200 we need to check if the content type is valid - otherwise something is wrong
        final String contentType = response.header("content-type");
        // A 200 is accepted only with a JSON content type. A missing header also fails. Other
        // status codes skip this check.
        if (response.code() == HttpURLConnection.HTTP_OK && (contentType == null || !contentType.contains("application/json"))) {
            response.body().close();
            throw new DownloadException(String.format("Content type not application/json url: %s, content-type: %s", url, contentType));
        }
		int code = response.code();
		byte[] responseBytes =response.body().bytes();
		String etag = response.header("ETag");
		// max-age is in seconds and defaults to 5, giving 5000 ms. A value of "30" gives 30000. A
		// non-integer value throws NumberFormatException.
		long maxAge = Integer.valueOf(response.header("max-age","5"))*1000L;//Makes default value of 5 seconds if max-age is not specified.
		NetworkUtil.notifyNetworkAliveIfResponseNotFromCache(response);

		return new DownloadResponse(code, new String(responseBytes, "UTF-8"), etag, maxAge);
	}

    /**
     * Helper to convert a stock item/{id} RESTful URI to a URI prepended with base URL.
     * 
     * @param uri
     *            the String of the URI you wish to make a valid URI for okhttp.
     * @param forResolver
     *            whether to return the resolver endpoint or the content endpoint
     * @return a String which is a valid URI that okhttp can open
     * @throws IllegalArgumentException
     *             when a content URI already starts with "http"
     */
    public static String processUri(String uri, boolean forResolver) {
        String processed = null;
        if (forResolver) {
            processed = PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.RESOLVER).getHref() + uri;
        } else {
            // Only content ids are checked. Resolver ids are appended to the resolver base as they
            // are.
            if(uri.startsWith("http"))
                throw new IllegalArgumentException("Attempting to download a malformed URI");

            processed = PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.CONTENT).getHref() + uri;
        }
        return processed;
    }
	
	public static class DownloadResponse {
		public final int code;
		public final String content;
		public final String etag;
		public final long maxAge;
		
		private DownloadResponse(int code, String content, String etag, long maxAge){
			this.code = code;
			this.content = content;
			this.etag = etag;
			this.maxAge = maxAge;
		}
	}
    
    
    /**
     * A subclass of {@link CallbackTask} which performs and manages the downloading of a {@link ItemContent}. This
     * class knows how to download, parse, and save an item.
     * 
     */
	public static class DownloadCallbackTask extends CallbackTask<ItemContent> implements ReadyToExecute {
        private final Callback<ItemContent> mCallback;
		private final long mStartTime;
		private final String mItemId;
		private int mBackoffCount = 0;
		private Priority mPriority = Priority.NETWORK;
		private boolean mIsForResolver = false; // Does this download go to the resolver or the content machine?
		private boolean mPostOnMainThread = true;
		
		private WrappedFuture<ItemContent> mFuture;
	
		private DownloadCallbackTask(Callback<ItemContent> callback, String itemId, WrappedFuture<ItemContent> future, long backoffTime, int backoffCount, Priority priority, boolean isForResolver, boolean postOnMainThread) {
			super(callback, postOnMainThread);
            mItemId = itemId;
            mCallback = callback;
			mFuture = future;
			// The start time is in uptime milliseconds. readyToExecute() stays false until
			// backoffTime has passed.
			mStartTime = SystemClock.uptimeMillis() + backoffTime;
			mBackoffCount = backoffCount;
			mPriority = priority;
			mIsForResolver = isForResolver;
			mPostOnMainThread = postOnMainThread;
		}

        /**
         * Creates an instance of DownloadCallbackTask using the content machine.
         * 
         * @param callback
         *            The {@link Callback} callback to be called when download succeeds or fails.
         * @param itemId
         *            The String id of the item which you want to download.
         */
		public DownloadCallbackTask(Callback<ItemContent> callback, String itemId) {
			this(callback, itemId, null, 0, 0, Priority.NETWORK, false, true);
		}
		
		/**
         * Creates an instance of DownloadCallbackTask using the content machine.
         * 
         * @param callback
         *            The {@link Callback} callback to be called when download succeeds or fails.
         * @param itemId
         *            The String id of the item which you want to download.
		 * @param postOnMainThread (boolean)
		 *      whether to post the results to the mainThread, otherwise they are delivered on the work() thread.
		 * @param priority
		 *      an instance of {@link DownloadManager.Priority}.
         */
		public DownloadCallbackTask(Callback<ItemContent> callback, String itemId, boolean postOnMainThread, Priority priority) {
			this(callback, itemId, null, 0, 0, priority, false, postOnMainThread);
		}
		
		/**
         * Creates an instance of DownloadCallbackTask.
         * 
         * @param callback
         *            The {@link Callback} callback to be called when download succeeds or fails.
         * @param itemId
         *            The String id of the item which you want to download.
		 * @param priority
		 *      an instance of {@link DownloadManager.Priority}.
		 * @param isForResolver (boolean)
		 *      whether the item is to be retrieved by resolver, else the content machine.
         */
		public DownloadCallbackTask(Callback<ItemContent> callback, String itemId, Priority priority, boolean isForResolver) {
			this(callback, itemId, null, 0, 0, priority, isForResolver, true);
		}
		
        /**
         * Submit the current {@link DownloadCallbackTask} instance to the {@link ExecutorManager}'s {@link java.util.concurrent.ExecutorService}.
         * 
         * @return a Future, with a {@link WrappedFuture} instance, which allows a resubmission before the download has succeeded.
         */
		public Future<?> submitSelf() {
			// The WrappedFuture lets a 202 retry swap in the resubmitted task's future, so a
			// caller holding this Future follows the retry.
			mFuture = new WrappedFuture<ItemContent>(ExecutorManager.getExecutor().submit(this));
			return mFuture;
		}
		
		@Override
        protected ItemContent work() throws Exception {
            if (PolicyManager.get().getModel().isKillSwitchFlipped()) {
                throw new KillswitchFlippedException("App kill switch flipped");
            }

            if (mIsForResolver && !PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.RESOLVER).isFlagpoleGreen()) {
                throw new KillswitchFlippedException("Resolver flagpole is not green");
            } else if(!mIsForResolver && !PolicyManager.get().getModel().getEndpoint(PolicyModel.EndPoint.CONTENT).isFlagpoleGreen()) {
                throw new KillswitchFlippedException("Content endpoint flagpole is not green");
            }

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            final DownloadResponse dr;

            // Asset ids are read from the APK instead of the network. The file content "404" is
            // turned into a 404 with an empty body, and the etag is "" and maxAge is 0.
            if (mItemId.startsWith("file:///android_asset/")) {
                int errorCode = 200;
                String readContent = AssetUtils.loadFileFromAssets(mItemId.substring("file:///android_asset/".length()));
                if ("404".equals(readContent)) {
                    errorCode = 404;
                    readContent = "";
                }
                dr = new DownloadResponse(errorCode, readContent, "", 0);
            } else {
                URL url = new URL(processUri(mItemId, mIsForResolver));
                dr = DownloadManager.get().openSync(url, headers);
            }
            
            if(dr.code == HttpURLConnection.HTTP_OK) {
                if(dr.content == null) {
                	throw new DownloadException("Content is null but 200 response code");
                }
            	
            	
                Gson gson = BBCNewsApp.get().getGson();

                // Try to unmarshall the data into a model.
                final ItemContent tempModel = gson.fromJson(dr.content, ItemContent.class);
                if (tempModel == null) {
                    throw new DownloadException(dr.code, "Unable to unmarshall data into model");
                }

                //the id is a must
                if(!mIsForResolver && !mItemId.equals(tempModel.getId())) {
                    // Set the id manually to match the requested one.
                    BBCLog.w(DownloadManager.TAG, "Changing id to match requested ID");
                    // Only content downloads get their id forced. Resolver responses keep the id
                    // they carry.
                    tempModel.setId(mItemId);
                }

                tempModel.setFetchedTime(new Date());
                tempModel.setEtag(dr.etag);
                
                // POSSIBLY BLOCKING CALL
                BBCNewsApp.get().getDatabaseManager().addContent(tempModel, mPriority.ordinal() <= Priority.NETWORK.ordinal());
                
                if (mCallback != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onSuccess(tempModel);
                        }
                    });
                }
            }
            else if(dr.code == 304) {
                BBCLog.d(TAG, "Download successful, response 304");

                // A 304 means the stored copy is still current, so only its fetched time is
                // refreshed.
                final ItemContent item = BBCNewsApp.get().getDatabaseManager().getItem(mItemId);
                item.setFetchedTime(new Date());
                BBCNewsApp.get().getDatabaseManager().updateFetchedTime(mItemId, item.getFetchedTime());

                if (mCallback != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onSuccess(item);
                        }
                    });
                }
            }
            else if(dr.code == 202) {
                // A 202 is retried after max-age. A zero delay would resubmit at once, so it is
                // refused.
                if(dr.maxAge<=0)
                    throw new RuntimeException("Max age is less than or equal to zero");

                // The count is carried into each retry. The fifth 202 in a chain fails, so at most
                // four resubmissions happen.
                if(++mBackoffCount == 5)
                    throw new IOException("Too many backoffs");

                mFuture.setWrapped(ExecutorManager.getExecutor().submit(
                        new DownloadCallbackTask(mCallback, mItemId, mFuture, dr.maxAge, mBackoffCount, mPriority, mIsForResolver, mPostOnMainThread)));
            }
            else {
            	throw new DownloadException(dr.code, String.format("Error loading content: %s", processUri(mItemId, mIsForResolver)));
            }
            
            return null;
		}
		
		/**
		 * This overrides the superclass call() because work() posts success itself and returns
		 * null. Here only failures are routed to the callback.
		 */
		@Override
        public ItemContent call() throws Exception {
			try {
				return work();
			}
			catch(final Exception e) {
                if (mCallback != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onFailure(e);
                        }
                    });
                }
				return null;
			}
		}

		@Override
		public Priority getStripe() {
			return mPriority;
		}

        @Override
        public boolean readyToExecute() {
            return SystemClock.uptimeMillis() > mStartTime;
        }
		
		@Override
		public String toString() {
			return String.format("Download task %s", mItemId);
		}
	}
	
	public static class WrappedFuture<V> implements Future<V>{

		private volatile Future<V> mWrapped;
		
		public WrappedFuture(Future<V> wrapping){
			mWrapped = wrapping;
		}
		
		public void setWrapped(Future<V> wrapped){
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

		@Override
        public V get() throws InterruptedException, ExecutionException {
			V val = null;
			// Each get() may return after setWrapped() has swapped in a retry's future, so the
			// loop checks the current wrapped future again.
			while(!mWrapped.isCancelled() && !mWrapped.isDone())
				val = mWrapped.get();
			return val;
        }

		@Override
        public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
			V val = null;
			// A timeout applies to each wait on a wrapped future, not to the whole chain of
			// retries.
			while(!mWrapped.isCancelled() && !mWrapped.isDone()) {
				val = mWrapped.get(timeout, unit);
            }
				
			return val;
        }
	}
}
