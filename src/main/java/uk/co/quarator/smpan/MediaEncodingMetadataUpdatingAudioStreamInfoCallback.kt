/*
 * Turns each audio stream info report into DecoderAudioMediaEncodingMetadata and forwards it to
 * the listener; with a null listener the metadata is built and then discarded.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder

class MediaEncodingMetadataUpdatingAudioStreamInfoCallback(private val mediaEncodingMetadataListener: MediaEncodingMetadataListener?): TrackRendererBuilder.AudioStreamInfoCallback {
    override fun audioInfo(decoderMediaBitrate: DecoderMediaBitrate) {
        val audioMediaEncodingMetadata = DecoderAudioMediaEncodingMetadata(decoderMediaBitrate)
        mediaEncodingMetadataListener?.audioMediaEncodingMetadataUpdated(audioMediaEncodingMetadata)
    }
}
