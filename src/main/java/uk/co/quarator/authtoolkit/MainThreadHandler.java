/*
 * Runs work on the main thread; when the runnable runs depends on the implementer.
 */
package uk.co.quarator.authtoolkit;

public interface MainThreadHandler {
    void run(Runnable runnable);
}
