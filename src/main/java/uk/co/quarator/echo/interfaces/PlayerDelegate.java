package uk.co.quarator.echo.interfaces;

/**
 * The player as Echo sees it: where playback is.
 */
public interface PlayerDelegate {
    long getPosition();
}
