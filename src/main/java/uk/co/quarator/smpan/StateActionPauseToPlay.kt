/*
 * Resumes from pause. It switches to playing, starts the decoder, announces resumption with the
 * current progress and turns autoplay on.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playercontroller.PlaybackResumedEvent

class StateActionPauseToPlay(private val playerController: PlayerController, private val eventBus: EventBus) {

    operator fun invoke() {
        val decoder = playerController.decoder()

        // For a simulcast with live rewind disabled, the decoder first seeks to the progress end
        // time, so playback resumes there rather than at the point where it paused.
        if (playerController.mediaType == MediaMetadata.MediaType.SIMULCAST && !playerController.configuration.isLiveRewindEnabled()) {
            val mediaProgress = playerController.mediaProgress
            decoder?.seekTo(mediaProgress.endTimeInMilliseconds)
        }
        playerController.getFSM().transitionTo(StatePlaying(playerController, eventBus))
        decoder?.play()
        eventBus.announce(PlaybackResumedEvent(playerController.mediaProgress))
        playerController.autoplay = true
    }
}
