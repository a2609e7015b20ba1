package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * A decoder's loading error: its SMP error id and message.
 */
@SMPUnpublished
interface DecoderError {
    fun id(): String

    fun message(): String
}
