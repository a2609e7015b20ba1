package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.Loader;

/**
 * Base of the v3 loaders. A subclass starts its work in onForceLoad, often on an executor thread,
 * and hands the outcome to deliverResult from any thread. The result is kept and handed to the
 * screen on the main thread, and handed again when the loader is started while it holds one.
 */
public class GenericLoader<T> extends Loader<T> {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected final Bundle mArgs;
    private T mResult;

    public GenericLoader(Context context, Bundle args) {
        super(context);
        mArgs = args;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if (mResult != null) {
            deliverResult(mResult);
        }
        if (mResult == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(final T data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverOnMainThread(data);
        } else {
            mHandler.post(() -> deliverOnMainThread(data));
        }
    }

    private void deliverOnMainThread(T data) {
        // A reset loader drops late results from work that was already running.
        if (isReset()) {
            return;
        }
        mResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mResult = null;
    }

    /**
     * Whether the arguments ask for a fresh copy from the network ("full_refresh").
     */
    protected boolean isFullRefresh() {
        return mArgs != null && mArgs.getBoolean("full_refresh", false);
    }

    /**
     * Whether the arguments ask to reload the stored copy ("limited_refresh").
     */
    protected boolean isLimitedRefresh() {
        return mArgs != null && mArgs.getBoolean("limited_refresh", false);
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * The outcome of one load: the loaded value, or the error that stopped it (a stale value may
     * come with an error).
     */
    public static class LoaderResults<T> {
        public final T results;
        public final Throwable error;

        public LoaderResults(T results) {
            this(results, null);
        }

        public LoaderResults(Throwable error) {
            this(null, error);
        }

        public LoaderResults(T results, Throwable error) {
            this.results = results;
            this.error = error;
        }
    }
}
