/*
 * Builds a DecoderSnapshot for a successful play by forwarding every constructor argument
 * unchanged, in the same order, except for two positions between the library version and the media
 * set. Those two are always passed as null, so a PlaySuccess never carries values there. The media
 * set itself may be null.
 */
package uk.co.quarator.smpan

import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Only narrows the DecoderSnapshot constructor: the class adds no fields or methods of its own.
 */
internal class PlaySuccess(
    vpid: MediaContentIdentifier,
    avType: MediaMetadata.MediaAvType,
    mediaType: MediaMetadata.MediaType,
    mediaProgress: MediaProgress,
    resolvedContentSupplier: ResolvedContentSupplier,
    resolvedTransferFormat: ResolvedTransferFormat,
    mediaBitrate: MediaBitrate,
    libraryName: DecoderLibraryName,
    libraryVersion: DecoderLibraryVersion,
    mediaSet: MediaSet?
) : DecoderSnapshot(
    vpid,
    avType,
    mediaType,
    mediaProgress,
    resolvedContentSupplier,
    resolvedTransferFormat,
    mediaBitrate,
    libraryName,
    libraryVersion,
    null,
    null,
    mediaSet
)
