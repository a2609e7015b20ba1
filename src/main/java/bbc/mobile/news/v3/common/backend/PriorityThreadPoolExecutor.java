/*
 * Thread pool with a fixed number of threads whose waiting tasks are ordered by priority stripe
 * instead of arrival order. Submitted work is wrapped as StripedFutureTask, and the comparator
 * orders queued runnables by the ordinal of their stripe. Threads from the factory log an error
 * whenever they are interrupted.
 */
package bbc.mobile.news.v3.common.backend;

import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private static final String TAG = PriorityThreadPoolExecutor.class.getSimpleName();

    public PriorityThreadPoolExecutor(int num) {
        // Core and maximum size are both num; the PriorityBlockingQueue starts with capacity 60
        // but grows without bound, so the pool never goes above num threads.
        super(num, num, 60, TimeUnit.SECONDS, new PriorityBlockingQueue(60, new PriorityComparator()), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable) {
                    @Override
                    public void interrupt() {
                        BBCLog.e(TAG, "Execution interrupted");
                        super.interrupt();
                    }
                };
            }
        });
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new StripedFutureTask<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new StripedFutureTask<T>(callable);
    }

    private static class PriorityComparator implements Comparator<Runnable> {

        @Override
        public int compare(final Runnable lhs, final Runnable rhs) {
            final StripedExecutorService.Priority stripeLhs, stripeRhs;
            if (lhs instanceof StripedObject && rhs instanceof StripedObject) {
                stripeLhs = ((StripedObject)lhs).getStripe();
                stripeRhs = ((StripedObject)rhs).getStripe();
            } else if (lhs instanceof StripedObject) {
                stripeLhs = ((StripedObject)lhs).getStripe();
                stripeRhs = StripedExecutorService.Priority.IMAGES;
            } else if (rhs instanceof StripedObject) {
                stripeLhs = StripedExecutorService.Priority.IMAGES;
                stripeRhs = ((StripedObject)rhs).getStripe();
            } else {
                return 0;
            }
            BBCLog.v(TAG,
                    String.format("LHS %s, RHS %s, %d", lhs.toString(), rhs.toString(),
                            Integer.valueOf(stripeLhs.ordinal()).compareTo(stripeRhs.ordinal())));
            // For example, if IMAGES has a larger ordinal than USER_NETWORK, a USER_NETWORK task
            // compares as less and is taken first.
            return Integer.valueOf(stripeLhs.ordinal()).compareTo(stripeRhs.ordinal());
        }

    }
}
