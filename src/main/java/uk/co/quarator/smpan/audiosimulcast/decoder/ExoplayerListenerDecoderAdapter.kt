/*
 * Converts NarrowedExoPlayer callbacks into calls on the decoder's three listeners. Each listener
 * is held in one nullable slot that AudioSimulcastMediaDecoder assigns. Events that arrive while
 * their slot is null are dropped, and video size and video bitrate events are ignored. The ready
 * flag is only ever set to true, by the ready callback, and the decoder reads it to decide whether
 * positions can be worked out.
 */
package uk.co.quarator.smpan.audiosimulcast.decoder

import uk.co.quarator.smpan.DecoderAudioMediaEncodingMetadata
import uk.co.quarator.smpan.DecoderError
import uk.co.quarator.smpan.DecoderListener
import uk.co.quarator.smpan.DecoderMediaBitrate
import uk.co.quarator.smpan.DecoderPlaybackError
import uk.co.quarator.smpan.LoadingErrorListener
import uk.co.quarator.smpan.MediaEncodingMetadataListener
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer

internal class ExoplayerListenerDecoderAdapter : NarrowedExoPlayer.Listener {

    var decoderListener: DecoderListener? = null
    var loadingErrorListener: LoadingErrorListener? = null
    var mediaEncodingMetadataListener: MediaEncodingMetadataListener? = null
    var ready = false
        private set

    override fun audioBitrateChanged(audioBitrate: Int) {
        mediaEncodingMetadataListener?.audioMediaEncodingMetadataUpdated(DecoderAudioMediaEncodingMetadata(DecoderMediaBitrate(audioBitrate)))
    }

    override fun buffering() {
        decoderListener?.decoderBuffering()
    }

    override fun ended() {
        decoderListener?.decoderEnded()
    }

    override fun videoSizeChanged(width: Int, height: Int) { /*No listeners currently*/ }

    override fun errored(error: NarrowedExoPlayer.PlayerError) {
        // Connection errors keep their URI in the dedicated MediaConnectionError type; any other
        // PlayerError is wrapped as a general playback error.
        decoderListener?.decoderError(
                if (error is NarrowedExoPlayer.PlayerError.MediaConnectionError)
                    DecoderPlaybackError.MediaConnectionError(error.uri, error)
                else
                    DecoderPlaybackError(error))
    }

    override fun loadingError(smpErrorID: String, smpErrorMessage: String) {
        // Wraps the two strings in an anonymous DecoderError that returns them unchanged.
        loadingErrorListener?.error(
                object : DecoderError {
                    override fun id(): String = smpErrorID
                    override fun message(): String =smpErrorMessage
                }
        )
    }

    override fun playbackRateChanged(playbackRate: Float) {
        decoderListener?.decoderPlaybackRateChanged(playbackRate)
    }

    override fun ready() {
        // Set before notifying, so a listener reacting to decoderReady already finds progress and
        // seeking enabled.
        ready = true
        decoderListener?.decoderReady()
    }

    override fun videoBitrateChanged(videoBitrate: Int) { /*No listeners currently*/ }

    override fun volumeChanged(volume: Float) {
        decoderListener?.decoderVolumeChanged(volume)
    }
}
