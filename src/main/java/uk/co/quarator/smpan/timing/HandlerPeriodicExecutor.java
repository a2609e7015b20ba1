package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs each task on the main looper, first after one interval and then every interval, until it
 * is stopped. Starting a running task again restarts it with the new interval.
 */
public final class HandlerPeriodicExecutor implements PeriodicExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Runnable> repeaters = new HashMap<>();

    @Override
    public void startRunning(final Runnable taskToBePeriodicallyExecuted, final Interval interval) {
        stopRunnable(taskToBePeriodicallyExecuted);
        Runnable repeater = new Runnable() {
            @Override
            public void run() {
                // Scheduled again before the task runs, so a task that stops itself is not
                // brought back.
                handler.postDelayed(this, interval.toMillis());
                taskToBePeriodicallyExecuted.run();
            }
        };
        repeaters.put(taskToBePeriodicallyExecuted, repeater);
        handler.postDelayed(repeater, interval.toMillis());
    }

    @Override
    public void stopRunnable(Runnable taskToBeStopped) {
        Runnable repeater = repeaters.remove(taskToBeStopped);
        if (repeater != null) {
            handler.removeCallbacks(repeater);
        }
    }
}
