package uk.co.quarator.iDAuth.v5.refresh;

/**
 * Told when a refresh request goes out and when it has ended, whether it succeeded or not.
 */
public interface RefreshRequestListener {
    void requestStarted();

    void requestFinished();
}
