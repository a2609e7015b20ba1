/*
 * A value object carrying an audio stream's bitrate; equality compares that bitrate.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
data class DecoderAudioMediaEncodingMetadata(val mediaBitrate: DecoderMediaBitrate)
