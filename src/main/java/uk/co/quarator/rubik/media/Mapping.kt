/*
 * Turns a content Media item into the view model for a media cell and fills gaps with defaults:
 * duration becomes 0 and the sizing method becomes NoWidthMethod. Metadata fields stay null when
 * metadata is absent.
 */
package uk.co.quarator.rubik.media

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.mediaplayer.MediaItem

private fun Media.resolveSizingMethod(): ImageSizingMethod =
    image?.source?.sizingMethod ?: NoWidthMethod

/**
 * The when is exhaustive, so a new source type will not compile until it is mapped here.
 */
private fun Media.Source.mediaType(): MediaItem.MediaType =
    when (type) {
        Media.Source.Type.Video -> MediaItem.MediaType.TYPE_VIDEO
        Media.Source.Type.Audio -> MediaItem.MediaType.TYPE_AUDIO
    }

/**
 * The aspect ratio is the same constant for every item and is not read from the media.
 */
fun Media.toViewModel(): MediaCellViewModel =
    MediaCellViewModel(
        id = source.id,
        title = metadata?.title,
        caption = metadata?.caption,
        posterImageId = image?.source?.url,
        guidanceMessage = metadata?.guidanceMessage,
        isLive = source.isLive,
        duration = source.duration ?: 0,
        associatedContentUrl = metadata?.associatedContentUrl,
        allowAdvertising = metadata?.allowAdvertising,
        mediaType = source.mediaType(),
        viewAspectRatio = 1.7777778f,
        episodePid = source.episodePid ?: "",
        sizingMethod = resolveSizingMethod()
    )
