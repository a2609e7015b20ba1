/*
 * Stops while loading. It announces that stop was invoked, cancels any pending decoder load, then
 * enters the stopping state.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent

class StateActionStopLoading(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        eventBus.announce(StopInvokedEvent())
        playerController.decoder()?.cancelLoad()
        playerController.getFSM().transitionTo(StateStopping(playerController, eventBus))
    }
}
