/*
 * Turns each video stream info report into DecoderVideoMediaEncodingMetadata, pairing the bitrate
 * with an aspect ratio computed from width and height, and forwards it to the listener if one is
 * set.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder

class MediaEncodingMetadataUpdatingVideoStreamInfoCallback(private val mediaEncodingMetadataListener: MediaEncodingMetadataListener?): TrackRendererBuilder.VideoStreamInfoCallback {
    override fun videoInfo(width: Int, height: Int, decoderMediaBitrate: DecoderMediaBitrate) {
        // Float division, e.g. 1920 by 1080 gives about 1.778; height 0 yields Infinity, or NaN
        // when width is also 0, rather than an exception.
        val decoderAspectRatio = width.toFloat() / height.toFloat()
        val videoMediaEncodingMetadata = DecoderVideoMediaEncodingMetadata(decoderMediaBitrate, decoderAspectRatio)
        mediaEncodingMetadataListener?.videoMediaEncodingMetadataUpdated(videoMediaEncodingMetadata)
    }
}
