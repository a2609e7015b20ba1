/*
 * Decorates a Decoder so that most calls on it are logged at one fixed level before being passed
 * to the wrapped decoder. Construction logs a line naming the wrapped decoder. Decoder listener
 * registration is intercepted, so the caller's listener is wrapped in LoggingDecoderListener and
 * events come back through it. Messages are built with the wrapped decoder, not this wrapper, so
 * the getters they read do not log again. Loading-error and metadata listener registration passes
 * straight through without logging.
 */
package uk.co.quarator.smpan

import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.logging.Logger

class DecoderLoggerImpl(val decoder: Decoder,
                            val logger: Logger,
                            private val level: Logger.Level) : Decoder {

    /**
     * Holds only the most recently added listener. The wrapped decoder receives a
     * LoggingDecoderListener instead of this one.
     */
    var decoderListener: DecoderListener? = null

    override fun addDecoderListener(decoderListener: DecoderListener) {
        this.decoderListener = decoderListener
        // The wrapper is given the inner decoder, so listener log lines name that decoder rather
        // than this wrapper.
        decoder.addDecoderListener(LoggingDecoderListener(decoder, decoderListener, logger, level))
    }

    init {
        // Runs after the constructor properties are set, which describeNewDecoder needs. The text
        // is passed as a lambda rather than as a built message.
        logger.log(level) { describeNewDecoder(this) }
    }

    override fun addLoadingErrorListener(loadingErrorListener: LoadingErrorListener) = decoder.addLoadingErrorListener(loadingErrorListener)

    override fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener) = decoder.addMediaEncodingMetadataListener(mediaEncodingMetadataListener)

    override fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?) {
        // Each operation logs before it delegates, so a line appears even when the wrapped call
        // throws.
        logger.log(level, DecoderLogMessage.Factory.attachSubsToHolder(decoder))
        decoder.attachSubtitlesToHolder(subtitlesHolder)
    }

    override fun attachSurface(surface: Surface?) {
        logger.log(level, DecoderLogMessage.Factory.attachSurface(decoder))
        decoder.attachSurface(surface)
    }

    override fun cancelLoad() {
        logger.log(level, DecoderLogMessage.Factory.cancelLoad(decoder))
        decoder.cancelLoad()
    }


    override fun detachSubtitlesFromHolder() {
        logger.log(level, DecoderLogMessage.Factory.detachSubsFromHolder(decoder))
        decoder.detachSubtitlesFromHolder()
    }

    override fun detachSurface() {
        logger.log(level, DecoderLogMessage.Factory.detachSurface(decoder))
        decoder.detachSurface()
    }

    override fun getMediaProgress(): DecoderMediaProgress {
        logger.log(level, DecoderLogMessage.Factory.getMediaProgress(decoder))
        // The message reads mediaProgress itself when rendered, so the inner getter can run a
        // second time besides this return.
        return decoder.mediaProgress
    }

    override fun getPlayerAttributes(): PlayerAttributes {
        // Logged with the "Get Volume" label, which shows only the volume part of the returned
        // attributes.
        logger.log(level, DecoderLogMessage.Factory.getVolume(decoder))
        return decoder.playerAttributes
    }

    override fun getSubtitlesAvailability(): SubtitlesAvailability {
        logger.log(level, DecoderLogMessage.Factory.subAvailability(decoder))
        return decoder.subtitlesAvailability
    }

    override fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl) {
        logger.log(level, DecoderLogMessage.Factory.load(decoder))
        decoder.loadFromUri(mediaContentUri)
    }

    override fun pause() {
        logger.log(level, DecoderLogMessage.Factory.pause(decoder))
        decoder.pause()
    }

    override fun play() {
        logger.log(level, DecoderLogMessage.Factory.playing(decoder))
        decoder.play()
    }

    override fun release() {
        logger.log(level, DecoderLogMessage.Factory.release(decoder))
        decoder.release()
    }

    override fun seekTo(position: Long) {
        logger.log(level, DecoderLogMessage.Factory.seek(decoder, position))
        decoder.seekTo(position)
    }

    override fun setAudioTrack(audioTrack: AudioTrack) {
        logger.log(level, DecoderLogMessage.Factory.setAudioTrack(decoder, audioTrack))
        decoder.setAudioTrack(audioTrack)
    }

    override fun setPlaybackrate(rate: Float) {
        logger.log(level, DecoderLogMessage.Factory.setPlaybackRate(decoder, rate))
        decoder.setPlaybackrate(rate)
    }

    override fun setVolume(volume: Float) {
        logger.log(level, DecoderLogMessage.Factory.setVolume(decoder))
        decoder.setVolume(volume)
    }

    override fun stop() {
        logger.log(level, DecoderLogMessage.Factory.stop(decoder))
        decoder.stop()
    }

    companion object {
        private fun describeNewDecoder(decoderImpl: DecoderLoggerImpl): String {
            // With a decoder that renders as "D", this gives "Decoder Log: new Decoder ({D})"; the
            // braces are literal.
            return "Decoder Log: new Decoder ({"+decoderImpl.decoder+"})"
        }
    }
}
