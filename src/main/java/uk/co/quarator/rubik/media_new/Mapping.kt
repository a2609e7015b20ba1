/*
 * Converts Media and MediaWithRichText content into MediaCellViewModel. The two conversions match
 * field for field. Each has its own private helpers for the sizing method and the media type,
 * because the two source types are separate. Only the rich-text variant fills richTextViewModel.
 */
package uk.co.quarator.rubik.media_new

import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.toViewModel

/**
 * Falls back to NoWidthMethod when the image, its source or its sizing method is null.
 */
private fun Media.resolveSizingMethod(): ImageSizingMethod = image?.source?.sizingMethod ?: NoWidthMethod

private fun MediaWithRichText.resolveRichTextSizingMethod(): ImageSizingMethod =
    image?.source?.sizingMethod ?: NoWidthMethod

private fun Media.Source.toMediaType(): MediaItem.MediaType =
    when (type) {
        Media.Source.Type.Video -> MediaItem.MediaType.TYPE_VIDEO
        Media.Source.Type.Audio -> MediaItem.MediaType.TYPE_AUDIO
    }

private fun MediaWithRichText.Source.toRichTextMediaType(): MediaItem.MediaType =
    when (type) {
        MediaWithRichText.Source.Type.Video -> MediaItem.MediaType.TYPE_VIDEO
        MediaWithRichText.Source.Type.Audio -> MediaItem.MediaType.TYPE_AUDIO
    }

/**
 * A missing duration becomes 0, and metadata fields stay null when metadata is absent. The aspect
 * ratio is fixed at 16 divided by 9 as a float, and richTextViewModel is always null here.
 */
fun Media.toViewModel(): MediaCellViewModel =
    MediaCellViewModel(
        id = source.id,
        title = metadata?.title,
        caption = metadata?.caption,
        imageUrl = image?.source?.url,
        guidanceMessage = metadata?.guidanceMessage,
        isLive = source.isLive,
        duration = source.duration ?: 0,
        associatedContentUrl = metadata?.associatedContentUrl,
        allowAdvertising = metadata?.allowAdvertising,
        mediaType = source.toMediaType(),
        viewAspectRatio = 1.7777778f,
        imageFallback = "",
        imageSizingMethod = resolveSizingMethod(),
        richTextViewModel = null
    )

/**
 * Follows the same field rules as Media.toViewModel. It also converts captionWithStyle into
 * richTextViewModel, which stays null when metadata or that styled caption is missing.
 */
fun MediaWithRichText.toViewModel(): MediaCellViewModel =
    MediaCellViewModel(
        id = source.id,
        title = metadata?.title,
        caption = metadata?.caption,
        imageUrl = image?.source?.url,
        guidanceMessage = metadata?.guidanceMessage,
        isLive = source.isLive,
        duration = source.duration ?: 0,
        associatedContentUrl = metadata?.associatedContentUrl,
        allowAdvertising = metadata?.allowAdvertising,
        mediaType = source.toRichTextMediaType(),
        viewAspectRatio = 1.7777778f,
        imageFallback = "",
        imageSizingMethod = resolveRichTextSizingMethod(),
        richTextViewModel = metadata?.captionWithStyle?.toViewModel()
    )
