package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Wraps a video identifier so that each connection it resolves to gets its decoder.
 */
@SMPUnpublished
interface MediaContentIdentifierCreatorFactory {
    fun create(mediaDecoderFactory: MediaDecoderFactory,
               mci: MediaContentIdentifier,
               productName: String,
               productVersion: String): MediaContentIdentifier
}
