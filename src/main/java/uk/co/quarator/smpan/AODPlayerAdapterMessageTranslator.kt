/*
 * Translates low-level player callbacks into decoder-level events. Each NarrowedExoPlayer.Listener
 * callback is either passed to the optional DecoderListener or MediaEncodingMetadataListener, or
 * dropped. Both listeners are nullable and every forward uses a safe call, so an event is simply
 * discarded when its listener is absent.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playeradapter.ExoAudioTrack
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer

@SMPUnpublished
internal class AODPlayerAdapterMessageTranslator(
    val mediaEncodingMetadataListener: MediaEncodingMetadataListener?,
    val decoderListener: DecoderListener?
) :
    NarrowedExoPlayer.Listener {

    /**
     * The raw integer is wrapped in bitrate and metadata types, so metadata listeners receive it
     * as an audio encoding update.
     */
    override fun audioBitrateChanged(audioBitrate: Int) {
        mediaEncodingMetadataListener?.audioMediaEncodingMetadataUpdated(
            DecoderAudioMediaEncodingMetadata(DecoderMediaBitrate(audioBitrate))
        )
    }

    override fun audioTracksAvailable(audioTracks: MutableList<ExoAudioTrack>) {
        super.audioTracksAvailable(audioTracks)
        // AOD ignores audio tracks messages
    }

    override fun buffering() {
        decoderListener?.decoderBuffering()
    }

    override fun ended() {
        decoderListener?.decoderEnded()
    }

    override fun errored(error: NarrowedExoPlayer.PlayerError) {
        // Connection failures become a dedicated subtype that keeps the failing URI, so listeners
        // can tell them apart; every other player error is wrapped in the generic
        // DecoderPlaybackError.
        val decoderError = when (error) {
            is NarrowedExoPlayer.PlayerError.MediaConnectionError -> DecoderPlaybackError.MediaConnectionError(
                error.uri,
                error
            )
            else -> DecoderPlaybackError(error)
        }
        decoderListener?.decoderError(decoderError)
    }

    override fun videoBitrateChanged(videoBitrate: Int) {
        // AOD ignores video bitrate messages
    }

    override fun videoSizeChanged(width: Int, height: Int) {
        // AOD ignores video size changed messages
    }

    override fun volumeChanged(volume: Float) {
        decoderListener?.decoderVolumeChanged(volume)
    }

    /**
     * Only calls the interface's own implementation; neither listener is told about loading errors
     * here.
     */
    override fun loadingError(errorType: String, errorMessage: String) {
        super.loadingError(errorType, errorMessage)
    }

    override fun ready() {
        decoderListener?.decoderReady()
    }

    override fun playbackRateChanged(rate: Float) {
        decoderListener?.decoderPlaybackRateChanged(rate)
    }
}
