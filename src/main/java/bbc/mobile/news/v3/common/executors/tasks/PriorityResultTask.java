package bbc.mobile.news.v3.common.executors.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.UiThread;

/**
 * A task that hands its outcome to itself on the main thread: the result to onSuccess, or what the
 * work threw to onFailure.
 *
 * @param <T> the result type of this task
 */
public abstract class PriorityResultTask<T> extends PriorityTask<T> implements TaskResult<T> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public final T call() {
        try {
            final T result = work();
            mHandler.post(() -> onSuccess(result));
            return result;
        } catch (final Exception e) {
            mHandler.post(() -> onFailure(e));
            return null;
        }
    }

    @UiThread
    @Override
    public abstract void onSuccess(T result);

    @UiThread
    @Override
    public abstract void onFailure(Throwable ex);
}
