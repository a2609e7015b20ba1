/*
 * Holds the latest fatal SMPError reported by media-resolver errors or exhausted CDNs, and
 * announces a FatalErrorInvokedEvent on the same bus right after storing it. The payload is
 * cleared when a stop is invoked or a state transition leaves StateError. All four consumers are
 * registered in the constructor.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent

@SMPKeep
@SMPUnpublished
internal class FatalErrorListenerAdapter(eventBus: EventBus) {
    /**
     * Null means no fatal error is pending; a later error overwrites an earlier one.
     */
    var fatalErrorPayload: SMPError? = null
        private set

    private val stopInvokedConsumer = EventBus.Consumer<StopInvokedEvent> { fatalErrorPayload = null }

    private val mediaResolverErrorConsumer = EventBus.Consumer<MediaResolverErrorEvent> { invokeFatalErrorListeners(it.smpError, eventBus) }

    private val availableCDNsExhaustedEventConsumer = EventBus.Consumer<AvailableCDNsExhaustedEvent> { invokeFatalErrorListeners(it.smpError, eventBus) }

    /**
     * Only leaving StateError clears the payload; entering it does not.
     */
    private val leavingErrorStateConsumer = EventBus.Consumer<StateTransitionEvent> {if(it.previousState is StateError) fatalErrorPayload = null }

    init {
        eventBus.register(StopInvokedEvent::class.java, stopInvokedConsumer)
        eventBus.register(MediaResolverErrorEvent::class.java, mediaResolverErrorConsumer)
        eventBus.register(AvailableCDNsExhaustedEvent::class.java, availableCDNsExhaustedEventConsumer)
        eventBus.register(StateTransitionEvent::class.java, leavingErrorStateConsumer)
    }

    /**
     * The payload is stored before announcing, so handlers of the event can read it.
     */
    private fun invokeFatalErrorListeners(errorMessage: SMPError, eventBus: EventBus) {
        fatalErrorPayload = errorMessage
        eventBus.announce(FatalErrorInvokedEvent())
    }

    /**
     * The event carries no data; listeners read fatalErrorPayload instead.
     */
    internal class FatalErrorInvokedEvent
}
