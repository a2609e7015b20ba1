/*
 * Converts Media content into a MediaCellViewModel for the list adapter, and wraps a MediaLayout
 * in its view holder. map reads ids, text and flags from the media's source, metadata and image,
 * and uses two private helpers to pick an image sizing method and a player media type.
 */
package uk.co.quarator.rubik.plugin.cell.media

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.view.media.MediaLayout
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.plugin.cell.media.delegate.MediaCellViewHolder
import uk.co.quarator.rubik.plugin.cell.media.model.MediaCellViewModel
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier
import uk.co.quarator.rubik.plugin.util.ImageTransformer

/**
 * Falls back to NoWidthMethod when there is no image, image source or sizing method.
 */
private fun Media.resolveSizingMethod(): ImageSizingMethod = image?.source?.sizingMethod ?: NoWidthMethod

/**
 * The when expression has no else branch, so it must cover every Source.Type; adding a type needs
 * a matching MediaItem type here.
 */
private fun Media.Source.toMediaType() =
        when (type) {
            Media.Source.Type.Video -> MediaItem.MediaType.TYPE_VIDEO
            Media.Source.Type.Audio -> MediaItem.MediaType.TYPE_AUDIO
        }

/**
 * Missing metadata leaves title, caption, guidance, associated URL and advertising flag null,
 * while a missing duration becomes 0; this body always returns a view model despite the nullable
 * type.
 */
fun Media.map(imageTransformer: ImageTransformer): Diffable? {
    val id = source.id
    val title = metadata?.title
    val caption = metadata?.caption
    val imageUrl = image?.source?.url
    val guidanceMessage = metadata?.guidanceMessage
    val liveMedia = source.isLive
    val duration = source.duration?: 0L
    val associatedContentUrl = metadata?.associatedContentUrl
    val allowAdvertising = metadata?.allowAdvertising
    val mediaType = this.source.toMediaType()
    val sizingMethod = this.resolveSizingMethod()

    // The aspect ratio is the view model's fixed constant, not one taken from the media.
    val aspectRatio = MediaCellViewModel.VIEW_ASPECT_RATIO
    val episodePid = ""
    // Pairs the transformer with the sizing method resolved above, so images in this cell are
    // sized by the media's own method.
    val defaultImageSizeChanger = ImageSizeApplier(
            imageTransformer,
            sizingMethod)

    return MediaCellViewModel(
            id,
            title,
            caption,
            imageUrl,
            guidanceMessage,
            liveMedia,
            duration,
            associatedContentUrl,
            allowAdvertising,
            mediaType,
            aspectRatio,
            episodePid,
            defaultImageSizeChanger
    )
}

/**
 * Used by the adapter delegate's onCreateViewHolder.
 */
fun MediaLayout.viewHolder(): MediaCellViewHolder = MediaCellViewHolder(this)
