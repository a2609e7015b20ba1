/*
 * Callbacks from a decoder to its listener: ready, buffering, ended and error must be implemented;
 * volume, rate and audio-track events default to doing nothing.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * What a decoder tells the player controller.
 */
@SMPUnpublished
interface DecoderListener {
    fun decoderReady()

    fun decoderBuffering()

    fun decoderEnded()

    fun decoderError(decoderError: DecoderPlaybackError)

    fun decoderVolumeChanged(volume: Float) {}

    fun decoderPlaybackRateChanged(rate: Float) {}

    fun audioTracksAvailable(audioTracks: AudioTracks) {}
}
