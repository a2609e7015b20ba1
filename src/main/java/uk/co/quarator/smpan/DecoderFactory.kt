package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Makes a fresh decoder for a connection's content.
 */
@SMPUnpublished
fun interface DecoderFactory {
    fun createDecoder(): Decoder
}
