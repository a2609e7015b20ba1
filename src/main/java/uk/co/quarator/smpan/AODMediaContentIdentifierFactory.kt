package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Makes the identifier for an audio on demand vpid.
 */
@SMPUnpublished
interface AODMediaContentIdentifierFactory {
    fun create(vpid: String): MediaContentIdentifier
}
