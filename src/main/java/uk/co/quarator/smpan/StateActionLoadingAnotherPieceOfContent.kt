/*
 * Begins loading new content. It announces a stats event for the switch, then enters a preparing
 * state for the given start position. The event goes out before the transition, so listeners
 * receive it while the previous state is still active.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.stats.av.LoadingAnotherPieceOfContent

class StateActionLoadingAnotherPieceOfContent(private val playerController: PlayerController,
                                              private val eventBus: EventBus,
                                              private val mediaPosition: MediaPosition) {

    operator fun invoke() {
        eventBus.announce(LoadingAnotherPieceOfContent())
        playerController.getFSM().transitionTo(StatePreparing(playerController, eventBus, mediaPosition))
    }
}
