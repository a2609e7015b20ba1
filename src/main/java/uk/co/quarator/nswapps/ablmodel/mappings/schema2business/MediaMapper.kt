/*
 * Converts schema media metadata and media sources into their business-layer counterparts. Plain
 * fields are copied across, while timestamps, durations and styled captions go through sub-mappers
 * that the shared MappingContext supplies.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaMetadata as BusinessMediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.MediaSource as BusinessMediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaSource

internal class MediaMapper(private val context: MappingContext) {

    /**
     * Fields are copied one to one. Only timestamp and captionWithStyle go through the context's
     * mappers, each through its optional variant.
     */
    fun mapMediaMetadata(metadata: MediaMetadata) = BusinessMediaMetadata(
        title = metadata.title,
        summary = metadata.summary,
        caption = metadata.caption,
        timestamp = context.timestampMapper().mapOptional(metadata.timestamp),
        guidanceMessage = metadata.guidanceMessage,
        associatedContentUrl = metadata.associatedContentUrl,
        allowAdvertising = metadata.allowAdvertising,
        captionWithStyle = context.textMapper().mapOptional(metadata.captionWithStyle)
    )

    /**
     * A null metadata gives null; otherwise the result is the same as mapMediaMetadata.
     */
    fun mapMediaMetadataOptional(metadata: MediaMetadata?) =
            metadata?.let(::mapMediaMetadata)

    fun mapMediaSource(source: MediaSource) = BusinessMediaSource(
            id = source.id,
            type = when (source.type) {
                // Both schema types are matched with no else branch, so a new schema type must get
                // a branch here before this compiles.
                MediaSource.Type.VIDEO -> BusinessMediaSource.Type.VIDEO
                MediaSource.Type.AUDIO -> BusinessMediaSource.Type.AUDIO
            },
            isLive = source.isLive,
            canAutoPlay = source.canAutoPlay,
            duration = context.durationMapper().mapOptional(source.duration),
            aspectRatio = source.aspectRatio,
            episodePid = source.episodePid
    )
}
