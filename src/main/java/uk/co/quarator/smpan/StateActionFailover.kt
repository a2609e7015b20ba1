/*
 * Starts a failover. It forces autoplay on and creates a fresh decoder before entering a retrying
 * state for the given position.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

class StateActionFailover(private val playerController: PlayerController, private val eventBus: EventBus, private val position: MediaPosition) {

    operator fun invoke() {
        playerController.autoplay = true
        playerController.createDecoder()

        playerController.getFSM().transitionTo(StateRetrying(playerController, eventBus, position))
    }
}
