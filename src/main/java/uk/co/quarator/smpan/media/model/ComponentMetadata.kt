/*
 * Immutable holder for the decoder library's name and version and the play request's metadata
 * list, with no validation of the values given.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.PlayRequestMetadatum

@SMPUnpublished
class ComponentMetadata (val decoderLibraryName: DecoderLibraryName,
                         val decoderLibraryVersion: DecoderLibraryVersion,
                         val playRequestMetadata: List<PlayRequestMetadatum> )
