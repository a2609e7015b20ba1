package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * A time on the media's timeline as the decoder reports it, in milliseconds.
 */
@SMPUnpublished
data class DecoderMediaEndTime(private val milliseconds: Long) {
    fun toMilliseconds() = milliseconds

    companion object {
        @JvmStatic
        fun fromMilliseconds(milliseconds: Long) = DecoderMediaEndTime(milliseconds)
    }
}
