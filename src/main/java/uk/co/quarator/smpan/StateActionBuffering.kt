/*
 * When invoked, moves the player controller's state machine into a newly built buffering state.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus

class StateActionBuffering(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        playerController.getFSM().transitionTo(StateBuffering(playerController, eventBus))
    }
}
