/*
 * Runs posted Runnables one at a time on a dedicated background thread that owns an Android
 * Looper. The constructor starts that thread and blocks until the thread has built its Handler or
 * five seconds pass. post hands work to that Handler, but only while the running flag is set. If
 * the loop ends with an exception, the flag is cleared, and ensureStarted can launch a fresh
 * thread that reuses the same worker and name.
 */
package io.boxcar.push.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskQueue {

    /**
     * Shared by every queue in the process, so each queue gets its own number for its thread name;
     * for example, the first queue's thread is TASK_QUEUE_0 and the second's is TASK_QUEUE_1.
     */
    private static final AtomicInteger instanceCount = new AtomicInteger(0);

    private CountDownLatch startLatch;
    private boolean running = false;
    private Handler handler;
    private final Runnable worker = new Runnable() {
        @Override
        public final void run() {

            try {
                Looper.prepare();

                handler = new Handler();

                running = true;
                // The latch is released only after handler and running are set, so a startWorker
                // that is waiting on it sees a usable Handler.
                startLatch.countDown();

                Looper.loop();
            } catch (Throwable t) {
                synchronized (TaskQueue.this) {
                    running = false;
                }
                Log.e("BXCF", "Worker thread halted due to an error", t);
            }
        }
    };
    private Thread workerThread = new Thread(worker);

    private final int id;

    public TaskQueue() throws InterruptedException {
        this.id = instanceCount.getAndIncrement();
        workerThread.setName("TASK_QUEUE_" + id);
        startWorker();
    }

    public final void post(Runnable runnable) throws TaskQueueException {
        synchronized (this) {

            if (!running) {
                throw new TaskQueueException("Queue is not running");
            }

            handler.post(runnable);
        }
    }

    public final void ensureStarted() throws InterruptedException {
        synchronized (this) {

            if (!running) {
                startWorker();
            }
        }
    }

    public final boolean isRunning() {
        synchronized (this) {
            return running;
        }
    }

    public final Handler getHandler() {
        synchronized (this) {
            return handler;
        }
    }

    // Starts the looper thread and waits up to 5 seconds for its handler
    private void startWorker() throws InterruptedException {
        startLatch = new CountDownLatch(1);

        // A Thread can be started only once, so after the first thread has run, a new Thread
        // wrapping the same worker is created.
        if (workerThread.getState() != Thread.State.NEW) {
            workerThread = new Thread(worker, "TASK_QUEUE_" + id);
        }
        workerThread.start();

        // The await result is ignored; if five seconds pass first, the call returns anyway,
        // running may still be false, and post would then throw TaskQueueException.
        startLatch.await(5, TimeUnit.SECONDS);
    }
}
