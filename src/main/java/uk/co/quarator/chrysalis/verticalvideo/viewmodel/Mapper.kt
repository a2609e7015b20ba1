/*
 * Maps a portrait video story onto a VerticalVideoItem, sizing its image URL to the given width
 * and treating a missing duration as 0.
 */
package uk.co.quarator.chrysalis.verticalvideo.viewmodel

import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.plugin.util.image.transform

internal fun VideoPortraitStory.toViewModel(
    width: Int
) = VerticalVideoItem(
    pid = video.source.id,
    label = text,
    imageSource = video.image?.source?.let {
        // A missing image or source leaves imageSource null.
        it.url.transform(width, it.sizingMethod)
    },
    duration = video.source.duration?.toLong() ?: 0.toLong(),
    url = video.source.episodePid,
    title = video.metadata?.title
)
