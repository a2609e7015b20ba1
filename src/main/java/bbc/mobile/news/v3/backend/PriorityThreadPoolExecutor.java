/*
 * Runs tasks on a fixed number of threads, taking queued tasks by download priority stripe rather
 * than by arrival. Tasks from submit are wrapped by newTaskFor, and the queue's comparator reads
 * the stripe of any queued StripedObject.
 */
package bbc.mobile.news.v3.backend;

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

	public PriorityThreadPoolExecutor(int size) {
		// Core and maximum sizes are equal and the queue is unbounded (20 is only its initial
		// capacity), so the pool never grows past size.
		super(size, size, 60, TimeUnit.SECONDS,
					   new PriorityBlockingQueue<Runnable>(20, new PriorityComparator()),
					   new ThreadFactory() {
						   @Override
						   public Thread newThread(Runnable r) {
							   return new Thread(r) {
								   @Override
								   public void interrupt() {
									   BBCLog.e(TAG, "Execution interrupted");
									   super.interrupt();
								   }
							   };
						   }
					   });
	}

	private static class PriorityComparator implements Comparator<Runnable> {
			@Override
			public int compare(Runnable lhs, Runnable rhs) {
				final DownloadManager.Priority stripeLhs, stripeRhs;
				if (lhs instanceof StripedObject && rhs instanceof StripedObject) {
					stripeLhs = ((StripedObject) lhs).getStripe();
					stripeRhs = ((StripedObject) rhs).getStripe();
				}
				else if (lhs instanceof StripedObject) {
					stripeLhs = ((StripedObject) lhs).getStripe();
					stripeRhs = DownloadManager.Priority.IMAGES;
				}
				else if (rhs instanceof StripedObject) {
					stripeLhs = DownloadManager.Priority.IMAGES;
					stripeRhs = ((StripedObject) rhs).getStripe();
				}
				else {
					return 0;
				}

				BBCLog.d(TAG, String.format("LHS %s, RHS %s, %d", lhs.toString(), rhs.toString(), ((Integer) stripeLhs.ordinal()).compareTo(stripeRhs.ordinal())));
				return ((Integer) stripeRhs.ordinal()).compareTo(stripeLhs.ordinal());
			}
		}

	/**
	 * Only submit goes through here; a Runnable given straight to execute is queued unwrapped.
	 */
	@Override
	protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
		return new StripedFutureTask<>(runnable, value);
	}

	@Override
	protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
		return new StripedFutureTask<>(callable);
	}
}
