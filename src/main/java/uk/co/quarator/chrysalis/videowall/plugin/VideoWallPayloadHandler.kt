package uk.co.quarator.chrysalis.videowall.plugin

import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.view.Payload
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallView

/**
 * Applies the partial updates the adapter posts for an item. Returns false when there are none,
 * so the holder is bound in full.
 */
internal class VideoWallPayloadHandler {
    fun handle(item: VideoWallViewModel, view: VideoWallView, payloads: List<Payload>): Boolean {
        payloads.forEach {
            when (it) {
                Payload.Play -> view.playVideo()
                Payload.ShowCountdown -> view.showCountdown()
                Payload.ShowPlayIcon -> {
                    view.hideCountdown()
                    view.showPlayIcon()
                }
                Payload.ClearUI -> {
                    view.hideCountdown()
                    view.hidePlayIcon()
                }
            }
        }
        return payloads.isNotEmpty()
    }
}
