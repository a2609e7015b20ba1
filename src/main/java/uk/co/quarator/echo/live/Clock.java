/*
 * Reads System.currentTimeMillis, milliseconds since the Unix epoch, for code that takes a
 * TimeSource.
 */
package uk.co.quarator.echo.live;

import uk.co.quarator.echo.interfaces.TimeSource;

/**
 * The device's wall clock.
 */
public class Clock implements TimeSource {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
