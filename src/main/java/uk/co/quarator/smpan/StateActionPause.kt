/*
 * Pauses the decoder if one exists, then enters a paused state that keeps the given position. With
 * no decoder, only the state changes.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

class StateActionPause(private val playerController: PlayerController,
                       private val eventBus: EventBus,
                       private val mediaPosition: MediaPosition) {

    operator fun invoke() {
        playerController.decoder()?.pause()
        playerController.getFSM().transitionTo(StatePaused(playerController, eventBus, mediaPosition))
    }
}
