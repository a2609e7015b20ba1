/*
 * Runs posted tasks through an Android Handler. Tasks posted before updateCurrentThread has
 * created a handler wait in pendingTasks and are posted in their original order once it exists. If
 * the calling thread already has a Looper, the handler is bound to it; otherwise a new thread
 * prepares a Looper, creates the handler and loops.
 */
package uk.co.quarator.authtoolkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/* package */ class HandlerWorker implements CurrentThreadWorker {
    /**
     * Tasks posted before a handler exists are queued, then handed over once updateCurrentThread creates the
     * handler.
     */
    private Handler handler;
    private List<Runnable> pendingTasks = new ArrayList<Runnable>();

    private class LooperThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();

            // Locking the outer instance stops post from adding to pendingTasks while the list is
            // drained and replaced, so no task is lost between the two.
            synchronized (HandlerWorker.this) {
                handler = new Handler();

                drainPending();
            }

            Looper.loop();
        }
    }

    private void drainPending() {
        for (Runnable runnable : pendingTasks) {
            handler.post(runnable);
        }
        // A new list replaces the drained one, so tasks already handed to the handler are never
        // posted twice.
        pendingTasks = new ArrayList<Runnable>();
    }

    @Override
    public synchronized void updateCurrentThread() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            handler = new Handler();
            drainPending();
        } else {
            // Until the new thread assigns the handler, post keeps buffering if no handler existed
            // yet.
            Thread thread = new LooperThread();
            thread.start();
        }
    }

    /**
     *  Post task to worker
     * @param task task
     */
    @Override
    public synchronized void post(Runnable task) {
        if(handler == null) {
            pendingTasks.add(task);
        } else {
            handler.post(task);
        }
    }
}
