package uk.co.quarator.eventbus;

/*!
 * Receives the RuntimeExceptions that consumers throw while the EventBus delivers an event.
 */
public interface RuntimeExceptionHandler
{
    void handleException( RuntimeException e );
}
