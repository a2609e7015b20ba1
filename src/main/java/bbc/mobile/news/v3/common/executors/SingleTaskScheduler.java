package bbc.mobile.news.v3.common.executors;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This creates a Scheduler which executes only one task at a time. Other tasks will be either
 * executed after completion or dumped if next is already scheduled.
 */
public final class SingleTaskScheduler {

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private static Thread createThread(@NonNull final Runnable r) {
        Thread thread = new Thread(r);
        // Run it on a lower priority than normal
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }

    public static Scheduler create() {
        // Capacity 1 allows one task running and one waiting. DiscardPolicy silently drops any
        // further task.
        LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(1);
        ThreadFactory threadFactory = SingleTaskScheduler::createThread;
        // With zero core threads, the single thread is created on demand and ends after 5 seconds
        // idle.
        return Schedulers.from(new ThreadPoolExecutor(0,
                1,
                5L,
                keepAliveUnit,
                blockingQueue,
                threadFactory,
                new ThreadPoolExecutor.DiscardPolicy()));
    }
}
