package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Media
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.VideoPortraitStory
import uk.co.quarator.rubik.content.Media as RubikMedia
import uk.co.quarator.rubik.content.VideoPortraitStory as RubikVideoPortraitStory

/** A portrait video story of a page, with its video, as the screens show it. */
fun VideoPortraitStory.toEntity() = RubikVideoPortraitStory(
    id = id,
    url = url,
    text = text,
    subtext = subtext,
    section = section,
    image = image?.toEntity(),
    video = media.toEntity()
)

private fun Media.toEntity() = RubikMedia(source.toEntity(), image?.toEntity(), metadata?.toEntity())

private fun MediaSource.toEntity() = RubikMedia.Source(
    id,
    when (type) {
        MediaSource.Type.VIDEO -> RubikMedia.Source.Type.Video
        MediaSource.Type.AUDIO -> RubikMedia.Source.Type.Audio
    },
    isLive, canAutoPlay, duration, aspectRatio, episodePid
)

private fun MediaMetadata.toEntity() = RubikMedia.Metadata(
    title, summary, caption, timestamp, guidanceMessage, associatedContentUrl, allowAdvertising ?: false
)
