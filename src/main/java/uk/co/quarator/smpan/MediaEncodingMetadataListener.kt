package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Hears of the encoding of the audio and video streams that a decoder plays.
 */
@SMPUnpublished
interface MediaEncodingMetadataListener {
    fun audioMediaEncodingMetadataUpdated(audioMediaEncodingMetadata: DecoderAudioMediaEncodingMetadata)

    fun videoMediaEncodingMetadataUpdated(videoMediaEncodingMetadata: DecoderVideoMediaEncodingMetadata)
}
