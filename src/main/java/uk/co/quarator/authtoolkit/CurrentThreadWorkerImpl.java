/*
 * Runs posted work on a Handler bound to a looper thread, queuing it until that handler exists.
 * updateCurrentThread binds the handler to the calling thread's looper, or starts a new looper
 * thread when the caller has none. Either way, queued tasks are then posted in the order they
 * arrived.
 */
package uk.co.quarator.authtoolkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

class CurrentThreadWorkerImpl implements CurrentThreadWorker {

    private volatile Handler handler;
    private List<Runnable> pendingTasks = new ArrayList<>();

    private synchronized void runPendingTasks() {
        for (final Runnable task : pendingTasks) {
            this.handler.post(task);
        }
        // A new list replaces the old one, so tasks posted later go straight to the handler
        // instead of being queued again.
        pendingTasks = new ArrayList<>();
    }

    @Override
    public synchronized void post(Runnable runnable) {
        if (this.handler == null) {
            pendingTasks.add(runnable);
        } else {
            this.handler.post(runnable);
        }
    }

    @Override
    public void updateCurrentThread() {
        if (Looper.myLooper() != null) {
            this.handler = new Handler();
            runPendingTasks();
        } else {
            new LooperThread().start();
        }
    }

    private class LooperThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            // Handler() binds to this thread's looper, which prepare has just created.
            handler = new Handler();
            runPendingTasks();

            Looper.loop();
        }
    }
}
