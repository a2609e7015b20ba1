package bbc.mobile.news.v3.common.executors.tasks;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

/**
 * A basic implementation of the {@link PriorityTask} class that can also be blocking. The result of
 * this task can be null and callbacks are always posted to the main thread, so UI components can
 * make updates without worrying about anything other than the implementation of this task.
 *
 * @param <T> the result type of this task
 */
public abstract class PriorityLazyLockerTask<T> extends PriorityTask<T> {

    private static final String TAG = PriorityLazyLockerTask.class.getSimpleName();

    /**
     * The handler to post callbacks to the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The result is blocking, so we need some field to keep the result between calls.
     */
    private T mResult;
    /**
     * The boolean flag for whether the result has been loaded.
     */
    private boolean mResultLoaded;

    /**
     * Creates a new task.
     */
    public PriorityLazyLockerTask() {
        // Holding the monitor here makes the initial false visible to any thread that later locks
        // this task.
        synchronized (this) {
            mResultLoaded = false;
        }
    }

    @Override
    public T call() throws Exception {
        // The whole update runs under the monitor, so a thread in getLockedResult never sees
        // mResult and mResultLoaded out of step.
        synchronized (this) {
            final T oldResult = mResult;
            mResult = work();
            final T newResult = mResult;

            final boolean oldResultLoaded = mResultLoaded;
            mResultLoaded = true;
            // Wakes every thread parked in awaitLoadedLocked; they resume only after this block
            // releases the monitor.
            notifyAll();

            // A null result still counts as loaded but posts no callbacks.
            if (mResult != null) {
                // Only the first completed call can post this, so if that call returned null,
                // onResultFirstSet never fires.
                if (!oldResultLoaded) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onResultFirstSet(newResult);
                        }
                    });
                }

                // On the first non-null load oldResult is null, so both callbacks are posted; an
                // equal result posts neither.
                if (!mResult.equals(oldResult)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onResultChanged(oldResult, newResult);
                        }
                    });
                }
            }
        }
        return mResult;
    }

    /**
     * Calls {@link #onResultChanged(Object, Object)} with the given old value and the current result.
     */
    final void notifyResultChanged(Object oldValue) {
        //noinspection unchecked
        onResultChanged((T) oldValue, mResult);
    }

    /**
     * Will block until {@link #work()} is called and mResultLoaded is {@code true}.
     */
    protected void awaitLoadedLocked() {
        //noinspection ConstantConditions
        while (!mResultLoaded) {
            // The caller must hold the monitor, because wait() releases it. An interrupt is
            // swallowed and the loop keeps waiting.
            try {
                wait();
            } catch (InterruptedException ex) {

            }
        }
    }

    /**
     * Will block until {@link #work()} is called. It is recommended that this method be called in a
     * background thread if possible.
     *
     * @return May be null if {@link #work()} returned null.
     */
    protected T getLockedResult() {
        synchronized (this) {
            awaitLoadedLocked();
            return mResult;
        }
    }

    /**
     * Does not wait for the task; returns the current result, which may still be null.
     */
    protected T getUnlockedResult() {
        // Locking only guarantees the latest value written by call() is seen; it never waits for
        // work().
        synchronized (this) {
            return mResult;
        }
    }

    @UiThread
    protected abstract void onResultChanged(@Nullable T oldValue, @NonNull T newValue);

    @UiThread
    protected abstract void onResultFirstSet(@NonNull T result);
}
