/*
 * Runs each submitted task on one background thread, in submission order, through a single-thread
 * executor created per instance.
 */
package uk.co.quarator.httpclient.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorWorker implements Worker {

    private final Executor executor = Executors.newSingleThreadExecutor();

    public static Worker defaultWorker() {
        return new ExecutorWorker();
    }

    @Override
    public void performTask(Runnable runnable) {
        executor.execute(runnable);
    }

}
