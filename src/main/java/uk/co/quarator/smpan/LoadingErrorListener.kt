package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Hears of an error that a decoder met while loading its media.
 */
@SMPUnpublished
interface LoadingErrorListener {
    fun error(e: DecoderError)
}
