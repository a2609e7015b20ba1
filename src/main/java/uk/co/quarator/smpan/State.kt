/*
 * Defines what each player state must handle: playback commands, decoder lifecycle events,
 * activation and producer registration. Decoder errors, rate changes, seeks and failover default
 * to doing nothing unless a state overrides them. The default media progress has zero start and
 * end, an unknown position and false for its last flag.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime

abstract class State {
    abstract fun playEvent()

    abstract fun pauseEvent()

    abstract fun stopEvent()

    abstract fun prepareToPlayNewContentAtPosition(mediaPosition: MediaPosition)

    abstract fun errorEvent(error: SMPError)

    abstract fun decoderReadyEvent()

    abstract fun decoderEndedEvent()

    open fun decoderError(playbackError: PlaybackError) {}

    abstract fun bufferingEvent()

    abstract fun becomeActive()

    abstract fun resignActive()

    abstract fun registerProducer()

    abstract fun deregisterProducer()

    override fun toString(): String {
        val simpleName = javaClass.simpleName
        // Removes every "State" substring from the class name, so StatePlaying prints as Playing.
        return simpleName.replace("State", "")
    }

    open fun setPlaybackRate(rate: Rate) {}

    open fun seekToEvent(position: MediaPosition) {}

    open fun failoverTo(position: MediaPosition) {}

    open fun getMediaProgress(): MediaProgress {
        return MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.UNKNOWN, MediaEndTime.fromMilliseconds(0), false)
    }

}
