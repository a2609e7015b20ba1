package uk.co.quarator.chrysalis.verticalvideo.viewmodel

import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The image URL is transformed for the given width. A missing duration becomes 0.
 */
internal fun VideoPortraitStory.toViewModel(
    width: Int
) = VerticalVideoItem(
    pid = media.source.id,
    label = text,
    imageSource = media.image?.source?.let {
        transform(
            it.url,
            width,
            it.sizingMethod
        )
    },
    duration = media.source.duration?.toLong() ?: 0.toLong(),
    url = media.source.episodePid,
    title = media.metadata?.title
)
