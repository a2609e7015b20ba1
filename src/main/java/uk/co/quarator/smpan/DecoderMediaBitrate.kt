package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * A bitrate as the decoder reports it, in kbps.
 */
@SMPUnpublished
data class DecoderMediaBitrate(val bitrate: Int)
