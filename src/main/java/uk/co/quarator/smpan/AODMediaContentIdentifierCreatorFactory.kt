package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.model.MediaContentIdentifier

/**
 * Wraps an audio identifier so that each connection it resolves to gets its decoder.
 */
@SMPUnpublished
interface AODMediaContentIdentifierCreatorFactory {
    fun create(defaultAODMediaDecoderFactory: AODMediaDecoderFactory,
               mci: MediaContentIdentifier,
               productName: String,
               productVersion: String): MediaContentIdentifier
}
