package uk.co.quarator.smpan

import android.view.Surface
import android.view.ViewGroup
import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * What the player controller drives: loads a URL, plays, pauses, seeks, and reports back through
 * its listeners. Decoding and output are the device's.
 */
@SMPUnpublished
interface Decoder {
    fun loadFromUri(mediaContentUri: DecoderResolvedContentUrl)

    fun play()

    fun pause()

    fun stop()

    fun seekTo(position: Long)

    fun setVolume(volume: Float)

    fun setPlaybackrate(rate: Float)

    fun getMediaProgress(): DecoderMediaProgress

    fun getSubtitlesAvailability(): SubtitlesAvailability

    fun getPlayerAttributes(): PlayerAttributes

    fun attachSurface(surface: Surface?)

    fun detachSurface()

    fun attachSubtitlesToHolder(subtitlesHolder: ViewGroup?)

    fun detachSubtitlesFromHolder()

    fun cancelLoad()

    fun release()

    fun addDecoderListener(decoderListener: DecoderListener)

    fun addMediaEncodingMetadataListener(mediaEncodingMetadataListener: MediaEncodingMetadataListener)

    fun setAudioTrack(audioTrack: AudioTrack) {}
}
