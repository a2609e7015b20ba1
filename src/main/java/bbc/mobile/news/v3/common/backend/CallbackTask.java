/*
 * Runs work() on whichever thread calls call() and hands its result, or the exception it threw, to
 * a Callback. The callback is posted to the main looper by default, or run inline when
 * postToMainThread is false.
 */
package bbc.mobile.news.v3.common.backend;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public abstract class CallbackTask<T> implements Callable<T>, StripedObject {

    private Handler mHandler;
    private Callback<T> mCallback;

    public CallbackTask(Callback<T> callback) {
        this(callback, true);
    }

    public CallbackTask(Callback<T> callback, boolean postToMainThread) {
        mCallback = callback;
        if (postToMainThread) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler = null;
        }
    }

    /**
     * Always returns null and never rethrows, so outcomes reach callers only through the callback.
     */
    @Override
    public T call() throws Exception {

        try {
            final T result = work();
            if (mCallback != null) {
                post(() -> mCallback.onSuccess(result));
            }
        } catch (final Exception ex) {
            if (mCallback != null) {
                post(() -> mCallback.onFailure(ex));
            }
        }

        return null;
    }

    /**
     * Without a handler the runnable runs inline inside call()'s try block, so an exception thrown
     * by onSuccess is then reported to onFailure.
     */
    protected void post(final Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    protected abstract T work() throws Exception;

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Throwable ex);
    }
}
