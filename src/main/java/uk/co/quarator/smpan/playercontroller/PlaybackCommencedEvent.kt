package uk.co.quarator.smpan.playercontroller

import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Playback of newly loaded content has begun, at this speed, volume and progress.
 */
class PlaybackCommencedEvent(val playbackSpeed: Float, val volume: Float, decoderMediaProgress: DecoderMediaProgress) {
    val startProgress: MediaProgress = decoderMediaProgress.toMediaProgress()
}
