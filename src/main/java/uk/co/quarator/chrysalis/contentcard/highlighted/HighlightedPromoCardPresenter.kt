/*
 * Decides what a highlighted card shows from its model: the title, an optional relative timestamp
 * and at most one badge. render sets the title, then the timestamp, then the badge, always through
 * the view interface.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted

import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated

internal class HighlightedPromoCardPresenter(
    private val currentTime: CurrentTime,
    private val view: HighlightedPromoCardView
) {

    /**
     * Every branch sets both badges, so a reused view never keeps a stale badge; a null badge
     * hides both.
     */
    private fun showHighlightedBadge(badge: HighlightedBadge?) {
        when (badge) {
            is Live -> {
                view.hideBreakingBadge()
                view.showLiveBadge(badge.text)
            }
            is Breaking -> {
                view.hideLiveBadge()
                view.showBreakingBadge(badge.text)
            }
            else -> {
                view.hideLiveBadge()
                view.hideBreakingBadge()
            }
        }
    }

    private fun showTimestamp(lastUpdated: LastUpdated) {
        // If no timestamp can be made for the current time, the timestamp view is hidden.
        when (val timeStamp = lastUpdated.toTimestamp(currentTime)) {
            null -> view.hideTimeStamp()
            else -> view.setTimeStamp(timeStamp)
        }
    }

    fun render(model: HighlightedPromoCardViewModel) {
        view.setTitle(model.title)
        showTimestamp(model.lastUpdated)
        showHighlightedBadge(model.highlightedBadge)
    }
}
