/*
 * Seeks and publishes the change. It announces a seek event from the old position to the new one,
 * moves the decoder, then announces progress rebuilt with the new position and the old start, end
 * and scrubbable flag.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.domainEvents.SeekEvent
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

class StateActionSeek(private val eventBus: EventBus, private val playerController: PlayerController) {

    operator fun invoke(position: MediaPosition) {
        var position = position

        // An unknown target is ignored: nothing is announced or seeked.
        if (position == MediaPosition.UNKNOWN) {
            return
        }

        // Zero or negative targets clamp to zero, so -500 ms seeks to 0.
        if (position.toMilliseconds() <= 0) {
            position = MediaPosition.fromMilliseconds(0)
        }

        val decoder = playerController.decoder()
        val oldMediaProgress = playerController.mediaProgress
        // The current position must be non-null, or the assertion throws before any seek.
        eventBus.announce(SeekEvent(oldMediaProgress.position!!, position))
        decoder?.seekTo(position.toMilliseconds())
        val mediaProgress = MediaProgress(oldMediaProgress.startTime, position, oldMediaProgress.endTime, oldMediaProgress.isScrubbableSimulcast)
        playerController.announceMediaProgress(mediaProgress)
    }
}
