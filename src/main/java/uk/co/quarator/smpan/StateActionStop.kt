/*
 * Stops playback. It announces that stop was invoked, then enters a stopping state without
 * touching the decoder here.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent

class StateActionStop(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        eventBus.announce(StopInvokedEvent())
        playerController.getFSM().transitionTo(StateStopping(playerController, eventBus))
    }
}
