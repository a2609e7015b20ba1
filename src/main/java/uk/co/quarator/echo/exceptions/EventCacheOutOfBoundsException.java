package uk.co.quarator.echo.exceptions;

/**
 * More events were asked of the event cache than it holds.
 */
public class EventCacheOutOfBoundsException extends Exception {
    public EventCacheOutOfBoundsException(String message, Throwable cause) {
        super(message, cause);
    }
}
