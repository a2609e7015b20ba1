package uk.co.quarator.mediaselector.threading;

/**
 * Runs the media selector's network work off the caller's thread.
 */
public interface Threader {
    void inBackground(Runnable task);
}
