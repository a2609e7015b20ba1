/*
 * Retries playback by announcing a try-again event followed by a play intent, in that order.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.PlayIntent
import uk.co.quarator.smpan.domainEvents.TryAgainEvent

class StateActionPlayAgain(private val eventBus: EventBus) {

    operator fun invoke() {
        eventBus.announce(TryAgainEvent())
        eventBus.announce(PlayIntent())
    }
}
