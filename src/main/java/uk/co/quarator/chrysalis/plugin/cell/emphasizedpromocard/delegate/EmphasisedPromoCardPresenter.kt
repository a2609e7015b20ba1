/*
 * Pushes one EmphasisedPromoCardViewModel onto an EmphasisedPromoCardView in a single bind call.
 * It sets the title, read state, time label and image, then the badges. The top badge shows at
 * most one of the ordered and live badges. The bottom badge drives its own visibility, text, icon
 * and an accessibility description that depends on whether it is video or audio. The relative time
 * text comes from LastUpdated and the injected CurrentTime.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasizedBottomBadge
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasizedTopBadge
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated

class EmphasisedPromoCardPresenter(
    private val currentTime: CurrentTime,
    private val view: EmphasisedPromoCardView
) {
    fun bind(model: EmphasisedPromoCardViewModel) {
        val timeAgo = formatLastUpdated(model.lastUpdated);

        view.setTitle(model.title)
        view.setRead(model.isRead)
        // A live card always gets an empty time label, even when a timestamp could be formatted.
        if (model.isLive) {
            view.setTimeAgo("")
        } else if (timeAgo != null) {
            view.setTimeAgo(timeAgo)
        }

        if (model.image != null) {
            view.setImage(model.image, model.imageSizingMethod)
        }

        // Every branch sets both top badges, so a reused view never keeps a badge from an earlier
        // model.
        when (val topBadge = model.badges.topBadge) {
            is EmphasizedTopBadge.OrderedBadge -> {
                view.showOrderedBadge(topBadge.title)
                view.hideLiveBadge()
            }
            is EmphasizedTopBadge.LiveBadge -> {
                view.hideOrderedBadge()
                view.showLiveBadge(topBadge.title)
            }
            null -> {
                view.hideOrderedBadge()
                view.hideLiveBadge()
            }
        }

        val bottomBadge = model.badges.bottomBadge
        if (bottomBadge != null) {
            // The badge container is shown before its text and icon are set, and the text may
            // still be hidden below.
            view.showBottomBadge()
            // The content description combines the title with the spoken duration, falling back to
            // an empty string when no duration is present.
            when (bottomBadge) {
                is EmphasizedBottomBadge.Video ->
                    view.setVideoContentDescription(model.title, bottomBadge.accessibleDuration ?: "")
                is EmphasizedBottomBadge.Audio ->
                    view.setAudioContentDescription(model.title, bottomBadge.accessibleDuration ?: "")
            }

            val text = bottomBadge.text
            if (text != null) {
                view.showBottomBadge(text)
            } else {
                view.hideBottomBadgeText()
            }
            view.setBottomBadgeIcon(bottomBadge.icon)
        } else {
            view.hideBottomBadge()
        }
    }

    private fun formatLastUpdated(lastUpdated: LastUpdated): String? {
        // May return null, in which case bind leaves the time label unchanged for a non-live card.
        return lastUpdated.toTimestamp(currentTime)
    }
}
