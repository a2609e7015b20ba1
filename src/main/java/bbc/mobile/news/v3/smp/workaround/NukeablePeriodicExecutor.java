/*
 * Runs tasks repeatedly on a single background thread and keeps each task's future in a map keyed
 * by the task, so tasks can be cancelled one at a time or all at once. Stopping all of them also
 * shuts the thread down, and the next start builds a fresh one.
 */
package bbc.mobile.news.v3.smp.workaround;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public class NukeablePeriodicExecutor implements PeriodicExecutor {

    private final Map<Runnable, ScheduledFuture<?>> scheduledTasks = new HashMap<>();
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public final  void startRunning(Runnable taskToBePeriodicallyExecuted, Interval interval) {
        // After stopAllRunnables the old executor is shut down and would reject new work, so a new
        // single-thread executor replaces it here.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        // The initial delay is zero, so with a 500 ms interval the task runs at 0, 500 and 1000
        // ms, and so on.
        ScheduledFuture<?> scheduledFuture = executor.scheduleAtFixedRate(taskToBePeriodicallyExecuted, 0, interval.toMillis(), TimeUnit.MILLISECONDS);
        scheduledTasks.put(taskToBePeriodicallyExecuted, scheduledFuture);
    }

    public void stopAllRunnables() {
        // Copying the keys lets stopRunnable remove map entries while this loop is still running.
        List<Runnable> taskList = new ArrayList<>(scheduledTasks.keySet());
        for (Runnable taskToBeStopped : taskList) {
            stopRunnable(taskToBeStopped);
        }
        executor.shutdown();
    }

    @Override
    public final void stopRunnable(Runnable taskToBeStopped) {
        ScheduledFuture<?> scheduledFuture = scheduledTasks.get(taskToBeStopped);

        // A task that was never started, or was already stopped, is ignored.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(false);
            scheduledTasks.remove(taskToBeStopped);
        }
    }

}
