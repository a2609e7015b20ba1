package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Progress as the decoder reports it. A null playhead means the decoder does not know it yet.
 */
@SMPUnpublished
data class DecoderMediaProgress(val startTime: DecoderMediaStartTime,
                                val playhead: DecoderMediaPlayhead?,
                                val endTime: DecoderMediaEndTime,
                                val isScrubbableSimulcast: Boolean) {

    companion object {
        @JvmStatic
        fun zero() = DecoderMediaProgress(DecoderMediaStartTime(0), DecoderMediaPlayhead(0), DecoderMediaEndTime(0), false)
    }
}
