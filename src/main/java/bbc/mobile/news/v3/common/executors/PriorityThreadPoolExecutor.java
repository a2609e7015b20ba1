/*
 * Runs tasks on a fixed-size pool whose waiting queue is ordered by task priority. The core and
 * maximum sizes are both maxThreads, and the PriorityBlockingQueue grows without bound, with 60
 * only as its starting capacity. Because of this, work beyond the busy threads waits in priority
 * order rather than being rejected. PriorityComparator decides that order, and each new thread is
 * named from the shared counter and logs when it is interrupted.
 */
package bbc.mobile.news.v3.common.executors;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.Priority.PrioritisedObject;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    private static final String logTag = PriorityThreadPoolExecutor.class.getSimpleName();

    /**
     * Appended to each new thread's name, giving Priority-Thread-Pool-Executor-0, -1 and so on; it
     * is static, so the numbering continues across all instances.
     */
    static int threadCount = 0;

    public PriorityThreadPoolExecutor(int maxThreads) {

        super(maxThreads,
            maxThreads,
            2L,
            TimeUnit.MINUTES,
            new PriorityBlockingQueue<Runnable>(60, new PriorityComparator()),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "Priority-Thread-Pool-Executor-" + threadCount++) {
                        @Override
                        public void interrupt() {
                            BBCLog.e(logTag, "Execution interrupted");
                            super.interrupt();
                        }
                    };
                }
            });
    }

    private static class PriorityComparator implements Comparator<Runnable> {

        @Override
        public int compare(Runnable lhs, Runnable rhs) {

            Priority priorityLhs;
            Priority priorityRhs;

            if (lhs instanceof PrioritisedObject && rhs instanceof PrioritisedObject) {
                priorityLhs = ((PrioritisedObject) lhs).getPriority();
                priorityRhs = ((PrioritisedObject) rhs).getPriority();

            } else if (lhs instanceof PrioritisedObject) {
                priorityLhs = ((PrioritisedObject) lhs).getPriority();
                // A task that is not a PrioritisedObject counts as IMAGES when compared with one
                // that is, and two such tasks compare equal, so this comparator leaves their
                // relative order open.
                priorityRhs = Priority.IMAGES;

            } else if (rhs instanceof PrioritisedObject) {
                priorityLhs = Priority.IMAGES;
                priorityRhs = ((PrioritisedObject) rhs).getPriority();

            } else {
                return 0;
            }

            // A lower ordinal sorts first and so runs first: a task whose priority has ordinal 0
            // is taken before one with ordinal 2.
            return Integer.valueOf(priorityLhs.ordinal()).compareTo(
                priorityRhs.ordinal());
        }
    }

    static String getLogTag() {
        return logTag;
    }
}
