package bbc.mobile.news.v3.common.executors;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The ExecutorManager acts as a central point for the management of Executor objects.
 */
public class ExecutorManager {
    private static final String logTag = ExecutorManager.class.getSimpleName();
    private static PriorityThreadPoolExecutor executor;
    private static ScheduledExecutorService schedulerExecutor;

    public static class CannotAcquireDatabaseLockException extends RuntimeException {

    }

    /**
     * Created once under the class lock. The pool has at least two threads: one core gives 2,
     * eight cores give 8.
     */
    public synchronized static PriorityThreadPoolExecutor getExecutor() {
        PriorityThreadPoolExecutor local;
        if ((local = executor) == null) {
            final int cores = Runtime.getRuntime().availableProcessors();
            BBCLog.i(logTag, "Available processors: " + cores);
            executor = local = new PriorityThreadPoolExecutor(Math.max(cores, 2));
        }
        return local;
    }

    /**
     * gives a single threaded scheduled executor for General tasks. This should only be used for
     * repeating tasks with delay, otherwise consider using various methods provided by
     * {@link PriorityThreadPoolExecutor} or RxJava.
     *
     * @return {@link ScheduledExecutorService}
     */
    public synchronized static ScheduledExecutorService getSchedulerExecutor() {
        ScheduledExecutorService local;
        // A single thread means scheduled tasks run one at a time, so a long task delays every
        // later one.
        if ((local = schedulerExecutor) == null) {
            schedulerExecutor = local = Executors.newScheduledThreadPool(1);
        }
        return local;
    }
}
