/*
 * Pairs a video stream's decoder-reported bitrate with its width-to-height ratio.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
data class DecoderVideoMediaEncodingMetadata(val mediaBitrate: DecoderMediaBitrate, val widthHeightRatio: Float)
