/*
 * Turns a VideoPortraitStory into a VideoWallViewModel. The public extension formats the timestamp
 * and fills the text fields, then hands the story's video to private helpers that build the media
 * cell, pick its media type and choose an image sizing method.
 */
package uk.co.quarator.chrysalis.videowall.plugin.model.mapper

import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.media.MediaCellViewModel
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * A missing timestamp, subtext or section becomes an empty string; a present timestamp is
 * converted to Long and formatted against currentTime with the en-gb locale.
 */
fun VideoPortraitStory.toVideoWallViewModel(currentTime: CurrentTime): VideoWallViewModel =
    VideoWallViewModel(
        id, video.metadata?.timestamp?.let { LastUpdated.LongTimestamp(it.toLong(), "en-gb").toTimestamp(currentTime) } ?: "", text,
        subtext ?: "",
        section ?: "",
        video.toMediaCellViewModel()
    )

/**
 * The aspect ratio is fixed at 16:9; a missing duration becomes 0 and a missing episodePid an
 * empty string.
 */
private fun Media.toMediaCellViewModel(): MediaCellViewModel =
    MediaCellViewModel(
        source.id,
        metadata?.title,
        metadata?.caption,
        this.image?.source?.url,
        metadata?.guidanceMessage,
        source.isLive,
        source.duration ?: 0,
        metadata?.associatedContentUrl,
        false,
        source.toMediaType(),
        16f / 9f,
        source.episodePid ?: "",
        findSizingMethod()
    )

/**
 * Any source type other than Video maps to TYPE_AUDIO.
 */
private fun Media.Source.toMediaType(): MediaItem.MediaType =
    if (type == Media.Source.Type.Video) MediaItem.MediaType.TYPE_VIDEO else MediaItem.MediaType.TYPE_AUDIO

/**
 * Falls back to NoWidthMethod when the image, its source or its sizing method is null.
 */
private fun Media.findSizingMethod(): ImageSizingMethod =
    this.image?.source?.sizingMethod ?: NoWidthMethod
