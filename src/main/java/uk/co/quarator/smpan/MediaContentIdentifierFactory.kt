package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Makes the identifier for a piece of content from its id (a vpid).
 */
@SMPUnpublished
interface MediaContentIdentifierFactory {
    fun create(id: String): MediaContentIdentifier
}
