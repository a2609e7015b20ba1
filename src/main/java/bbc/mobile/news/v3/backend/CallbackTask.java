package bbc.mobile.news.v3.backend;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs work() on an executor thread and reports the outcome only through the callback. The
 * callable's own result is always null.
 */
public abstract class CallbackTask<T> implements Callable<T>, StripedObject {
    
    public static interface Callback<V> {
        void onSuccess(V result);
        void onFailure(Throwable cause);
    }
    
    private Handler mHandler; // Handler instance for passing results back
	private Callback<T> mCallback; // The callback notified of the result
    
    /**
     * Creates an instance of CallbackTask which posts the results of executing work() to the mainThread.
     * 
     * @param callback @nullable
     *      a nullable {@link Callback} instance called when success or fail happens
     */
    public CallbackTask(Callback<T> callback) { 
        this(callback, true);
    }
    
    /** 
     * Creates an instance of CallbackTask that optionally posts results to the mainThread
     * 
     * @param callback @nullable
     *      a nullable {@link Callback} instance called when success or fail happens
     * @param postToMainThread (boolean)
     *      whether to post the results to the mainThread, otherwise they are delivered on the work() thread.
     */
    public CallbackTask(Callback<T> callback, boolean postToMainThread) {
        this.mCallback = callback;
        // The main-looper Handler is created here, so the task can be built on any thread.
        if (postToMainThread) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler = null;
        }
    }
    
    @Override
    public T call() throws Exception {
        try {
            final T result = work();
            if (mCallback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onSuccess(result);
                    }
                });
            }
        }
        catch (final Exception ex) {
            if (mCallback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onFailure(ex);
                    }
                });
            }
        }
        return null;
    }
    
    /** 
     * Convenience method for running a runnable on the handler
     */
    protected void post(Runnable runnable) {
        // Without a handler the runnable runs synchronously on the calling thread, which is the
        // work() thread when called from call().
        if(mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The main callstack which is executed on a work thread.
     * @return
     *      The result of the execution to be returned by the Callback.onSuccess method.
     * @throws Exception
     *      thrown if something went wrong - will be passed to the Callback.onFailure method
     */
    protected abstract T work() throws Exception;
}
