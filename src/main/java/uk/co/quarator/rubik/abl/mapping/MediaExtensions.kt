/*
 * Maps an ABMedia into a Media entity, along with its source, its optional image and its optional
 * metadata.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.MediaMetadata
import uk.co.quarator.rubik.abl.model.MediaSource
import uk.co.quarator.rubik.content.Media

/**
 * This when has no else branch, so it must cover every MediaSource.Type constant. A newly added
 * constant stops this from compiling until it is mapped.
 */
internal fun MediaSource.Type.toEntity(): Media.Source.Type = when (this) {
    MediaSource.Type.VIDEO -> Media.Source.Type.Video
    MediaSource.Type.AUDIO -> Media.Source.Type.Audio
}

internal fun MediaSource.toEntity() =
        Media.Source(id, type.toEntity(), isLive, canAutoPlay, duration, aspectRatio, episodePid)

internal fun MediaMetadata.toEntity() =
        Media.Metadata(title, summary, caption, timestamp, guidanceMessage, associatedContentUrl, allowAdvertising)

internal fun ABMedia.toEntity() =
        Media(source.toEntity(), image?.toEntity(), metadata?.toEntity())
