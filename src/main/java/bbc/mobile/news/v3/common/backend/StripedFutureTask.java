package bbc.mobile.news.v3.common.backend;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Future of a submitted task that keeps the task's stripe and readiness, so the executor's queue
 * can order it. Tasks without a stripe are ranked as IMAGES.
 */
public class StripedFutureTask<V> extends FutureTask<V> implements StripedObject, ReadyToExecute {
    private final Object mTask;

    public StripedFutureTask(Runnable runnable, V value) {
        super(runnable, value);
        mTask = runnable;
    }

    public StripedFutureTask(Callable<V> callable) {
        super(callable);
        mTask = callable;
    }

    @Override
    public StripedExecutorService.Priority getStripe() {
        return mTask instanceof StripedObject ? ((StripedObject) mTask).getStripe()
                : StripedExecutorService.Priority.IMAGES;
    }

    @Override
    public boolean readyToExecute() {
        return !(mTask instanceof ReadyToExecute) || ((ReadyToExecute) mTask).readyToExecute();
    }

    @Override
    public String toString() {
        return mTask.toString();
    }
}
