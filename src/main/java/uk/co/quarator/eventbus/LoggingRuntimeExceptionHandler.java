package uk.co.quarator.eventbus;

import java.util.logging.Level;
import java.util.logging.Logger;

/*!
 * The EventBus's default handler: logs a consumer's exception and lets delivery carry on.
 */
public final class LoggingRuntimeExceptionHandler implements RuntimeExceptionHandler
{
    private static final Logger LOGGER = Logger.getLogger( EventBus.class.getName() );

    @Override
    public void handleException( RuntimeException e )
    {
        LOGGER.log( Level.WARNING, "Consumer threw while handling an event", e );
    }
}
