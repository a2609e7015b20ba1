/*
 * Threader implementation that holds its own single-thread executor, and create returns a new
 * instance on each call.
 */
package uk.co.quarator.httpclient.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorThreader implements Threader {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static Threader create() {
        return new ExecutorThreader();
    }
}
