package uk.co.quarator.echo.interfaces;

/**
 * Where a playhead reads the time from.
 */
public interface TimeSource {
    long currentTimeMillis();
}
