/*
 * Switches the player controller's state machine to an error state that carries the given error.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.errors.SMPError

class StateActionError(private val playerController: PlayerController, private val eventBus: EventBus, private val smpError: SMPError) {

    operator fun invoke() {
        playerController.getFSM().transitionTo(StateError(playerController, eventBus, smpError))
    }
}
