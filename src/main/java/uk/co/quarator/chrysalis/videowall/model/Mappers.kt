/*
 * Turns a content response into the list of video wall items.
 */
package uk.co.quarator.chrysalis.videowall.model

import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.model.mapper.toVideoWallViewModel
import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.rubiktime.CurrentTime

fun ContentResponseRubik.toVideoWallList(currentTime: CurrentTime): List<VideoWallViewModel> {
    // Items that are not VideoPortraitStory are dropped, and so are stories whose mapping returns
    // null.
    val results = items.mapNotNull { (it as? VideoPortraitStory)?.toVideoWallViewModel(currentTime) }
    // Keeps the first item for each media id. Items with null media share one key, so only the
    // first of those survives.
    return results.distinctBy { it.media?.id }
}
