/*
 * Turns player callbacks into calls on two optional listeners: playback state and audio tracks go
 * to the decoder listener, and bitrate and size changes go to the encoding-metadata listener. When
 * either listener is null, its events are dropped. Video bitrate and aspect ratio arrive in
 * separate callbacks, so the last value of each is kept here and both are sent in every video
 * update.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.playeradapter.ExoAudioTrack
import uk.co.quarator.smpan.playeradapter.NarrowedExoPlayer
import uk.co.quarator.smpan.playeradapter.TrackRoleFlag

@SMPUnpublished
internal class PlayerAdapterMessageTranslator(
    val mediaEncodingMetadataListener: MediaEncodingMetadataListener?,
    val decoderListener: DecoderListener?
) : NarrowedExoPlayer.Listener {

    /**
     * Both start at zero. A size change that arrives before any bitrate therefore reports bitrate
     * 0, and a bitrate that arrives before any size reports ratio 0.0.
     */
    var videoBitrate = 0
    var widthHeightRatio = 0.0f

    override fun ready() {
        decoderListener?.decoderReady()
    }

    override fun buffering() {
        decoderListener?.decoderBuffering()
    }

    override fun ended() {
        decoderListener?.decoderEnded()
    }

    override fun errored(error: NarrowedExoPlayer.PlayerError) {
        // Connection errors keep their URI in the wrapped error. Every other error type is wrapped
        // generically.
        val decoderPlaybackError = if (error is NarrowedExoPlayer.PlayerError.MediaConnectionError) {
            DecoderPlaybackError.MediaConnectionError(
                error.uri,
                error
            )
        } else {
            DecoderPlaybackError(error)
        }
        decoderListener?.decoderError(decoderPlaybackError)
    }

    private fun buildAudioTracks(exoAudioTracks: List<ExoAudioTrack>): AudioTracks {
        val audioTracks = exoAudioTracks.map {
            AudioTrack(
                it.isDefault,
                TrackRoleFlag.AUDI0DESCRIPTION.isContainedWithin(it.roleFlags),
                it.isSelected
            )
        }
        return audioTracks.toAudioTracks()
    }

    override fun audioTracksAvailable(exoAudioTracks: List<ExoAudioTrack>) {
        val audioTracks = buildAudioTracks(exoAudioTracks)
        decoderListener?.audioTracksAvailable(audioTracks)
    }

    override fun volumeChanged(volume: Float) {
        decoderListener?.decoderVolumeChanged(volume)
    }

    override fun audioBitrateChanged(audioBitrate: Int) {
        mediaEncodingMetadataListener?.audioMediaEncodingMetadataUpdated(
            DecoderAudioMediaEncodingMetadata(
                DecoderMediaBitrate(
                    audioBitrate
                )
            )
        )
    }

    override fun videoBitrateChanged(videoBitrate: Int) {
        this.videoBitrate = videoBitrate
        mediaEncodingMetadataListener?.videoMediaEncodingMetadataUpdated(
            DecoderVideoMediaEncodingMetadata(
                DecoderMediaBitrate(
                    this.videoBitrate
                ),
                widthHeightRatio
            )
        )
    }

    override fun videoSizeChanged(width: Int, height: Int) {

        // Float division keeps the fraction: 1920x1080 gives about 1.778, where integer division
        // would give 1.
        widthHeightRatio = width.toFloat() / height.toFloat()
        mediaEncodingMetadataListener?.videoMediaEncodingMetadataUpdated(
            DecoderVideoMediaEncodingMetadata(
                DecoderMediaBitrate(
                    this.videoBitrate
                ),
                widthHeightRatio
            )
        )
    }
}
