package uk.co.quarator.httpclient.threading;

/**
 * Runs tasks, on whatever thread it stands for.
 */
public interface Worker {
    void performTask(Runnable runnable);
}
