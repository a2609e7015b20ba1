/*
 * Runs each task handed to inBackground on a single worker thread owned by the instance, so tasks
 * given to one instance run one at a time, in order.
 */
package uk.co.quarator.mediaselector.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorThreader implements Threader {

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Each call builds a new instance with its own separate thread.
     */
    public static Threader defaultThreader() {
        return new ExecutorThreader();
    }

    @Override
    public void inBackground(Runnable task) {
        executor.execute(task);
    }
}
