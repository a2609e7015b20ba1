package uk.co.quarator.authtoolkit;

import androidx.annotation.Nullable;

/**
 * Hands out the event consumer set on the toolkit, or null while none is set.
 */
public interface EventConsumerProvider {
    @Nullable
    EventConsumer getEventConsumer();
}
