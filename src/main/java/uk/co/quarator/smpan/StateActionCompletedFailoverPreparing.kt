/*
 * Completes preparation after a failover. It publishes the decoder's subtitle availability and
 * attaches the decoder to the player manager. It then seeks to the saved position. With autoplay
 * it starts playing; otherwise it waits in a retrying-prepared state.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

class StateActionCompletedFailoverPreparing(private val playerController: PlayerController,
                                            private val eventBus: EventBus,
                                            private val mediaPosition: MediaPosition) {

    operator fun invoke() {
        val decoder = playerController.decoder()

        eventBus.announce(decoder?.subtitlesAvailability)
        playerController.canManagePlayer.attachPlayer(decoder)
        seekDecoderToPosition()
        // The state becomes playing before the decoder is told to play. With no decoder there is
        // no play call, and the event announced is null.
        if (playerController.autoplay) {
            playerController.announceMediaProgress(playerController.mediaProgress)
            playerController.getFSM().transitionTo(StatePlaying(playerController, eventBus))
            decoder?.play()
            val event = decoder?.let { PlaybackCommencedEvent(it.playerAttributes.playbackSpeed, it.playerAttributes.volume, it.mediaProgress) }
            eventBus.announce(event)
        } else {
            playerController.getFSM().transitionTo(StateRetryingPrepared(playerController, eventBus))
        }
    }

    private fun seekDecoderToPosition() {
        // An unknown position leaves the decoder wherever it already is.
        if (mediaPosition != MediaPosition.UNKNOWN) {
            playerController.decoder()?.seekTo(mediaPosition.toMilliseconds())
        }
    }
}
