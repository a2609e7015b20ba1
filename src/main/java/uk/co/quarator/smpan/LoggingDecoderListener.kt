/*
 * Wraps a DecoderListener with logging: ready, buffering, ended and error events each write one
 * log line at the configured level, naming the decoder, then forward the call; volume, rate and
 * audio-track events are forwarded without logging.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.logging.Logger

/**
 * Logs each decoder event, naming the decoder, before passing it on to the wrapped listener.
 */
@SMPUnpublished
class LoggingDecoderListener(private val decoder: Decoder,
                             private val decoderListener: DecoderListener,
                             private val logger: Logger,
                             private val level: Logger.Level) : DecoderListener {

    override fun decoderReady() {
        // Logging comes before forwarding, so the line is written even if the wrapped listener
        // then throws.
        logger.log(level, DecoderListenerLogMessage.Factory.ready(decoder))
        decoderListener.decoderReady()
    }

    override fun decoderBuffering() {
        logger.log(level, DecoderListenerLogMessage.Factory.buffering(decoder))
        decoderListener.decoderBuffering()
    }

    override fun decoderEnded() {
        logger.log(level, DecoderListenerLogMessage.Factory.ended(decoder))
        decoderListener.decoderEnded()
    }

    override fun decoderError(decoderError: DecoderPlaybackError) {
        logger.log(level, DecoderListenerLogMessage.Factory.error(decoder, decoderError))
        decoderListener.decoderError(decoderError)
    }

    /**
     * These three must be overridden to forward; relying on the interface's empty defaults would
     * keep them from the wrapped listener.
     */
    override fun decoderVolumeChanged(volume: Float) = decoderListener.decoderVolumeChanged(volume)

    override fun decoderPlaybackRateChanged(rate: Float) = decoderListener.decoderPlaybackRateChanged(rate)

    override fun audioTracksAvailable(audioTracks: AudioTracks) = decoderListener.audioTracksAvailable(audioTracks)
}
