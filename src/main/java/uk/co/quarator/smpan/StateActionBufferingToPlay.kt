/*
 * Leaving buffering, announces that playback resumed, using progress read from the state being
 * left, then switches the machine to a new playing state.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent

class StateActionBufferingToPlay(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        eventBus.announce(PlaybackResumedEvent(playerController.getFSM().getMediaProgress()))
        playerController.getFSM().transitionTo(StatePlaying(playerController, eventBus))
    }
}
