package uk.co.quarator.authtoolkit;

/**
 * Runs posted tasks on the thread that last called updateCurrentThread.
 */
public interface CurrentThreadWorker {
    void post(Runnable runnable);

    void updateCurrentThread();
}
