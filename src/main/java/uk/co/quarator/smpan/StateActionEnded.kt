/*
 * Switches to an ended state that holds the current decoder. If the decoder is null, the non-null
 * assertion throws.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus

class StateActionEnded(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        playerController.getFSM().transitionTo(StateEnded(playerController, playerController.decoder()!!, eventBus))
    }
}
