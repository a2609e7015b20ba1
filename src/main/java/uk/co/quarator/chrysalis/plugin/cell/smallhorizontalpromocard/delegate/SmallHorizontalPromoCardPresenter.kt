/*
 * Maps a small horizontal promo card model onto its view: title, time since the last update,
 * image, live badge, media badge with a matching spoken description, and read state. Each optional
 * part has a hide or reset branch, so rendering again on the same view clears what an earlier
 * model showed.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model.SmallHorizontalPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.util.extractTimestamps
import uk.co.quarator.rubik.rubiktime.CurrentTime

internal class SmallHorizontalPromoCardPresenter(
    private val currentTime: CurrentTime,
    private val view: SmallHorizontalPromoCardView
) {
    fun render(model: SmallHorizontalPromoCardViewModel) {
        view.setTitle(model.title)

        // The time-ago label is hidden when extractTimestamps returns null.
        val timestamps = extractTimestamps(model.lastUpdated, currentTime)
        if (timestamps != null) {
            view.showTimeAgo(timestamps)
        } else {
            view.hideTimeAgo()
        }

        val image = model.image
        if (image != null) {
            view.setImage(image, model.imageSizingMethod)
        } else {
            view.resetImage()
        }

        if (model.liveBadge != null) {
            view.addLiveBadge(model.liveBadge.text)
        } else {
            view.hideLiveBadge()
        }

        // Only video and audio badges are shown, and a missing accessible duration becomes an
        // empty string; any other badge, or none, hides the badge.
        when (val mediaBadge = model.mediaBadge) {
            is MediaBadge.VideoBadge -> {
                view.showMediaBadge(mediaBadge)
                view.setVideoContentDescription(model.title, mediaBadge.accessibleDuration ?: "")
            }
            is MediaBadge.AudioBadge -> {
                view.showMediaBadge(mediaBadge)
                view.setAudioContentDescription(model.title, mediaBadge.accessibleDuration ?: "")
            }
            else -> view.hideMediaBadge()
        }

        view.setRead(model.isRead)
    }
}
