package uk.co.quarator.smpan.timing;

/**
 * Runs a task again and again, every interval, until it is stopped.
 */
public interface PeriodicExecutor {
    void startRunning(Runnable taskToBePeriodicallyExecuted, Interval interval);

    void stopRunnable(Runnable taskToBeStopped);
}
