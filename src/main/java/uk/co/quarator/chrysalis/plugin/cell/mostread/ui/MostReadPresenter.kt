/*
 * Writes a view model onto a MostReadPromoCardView: title, rank or hidden rank, a timestamp
 * resolved against the injected time, then read state. Every render sets each field, so recycled
 * views keep nothing from before.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.ui

import uk.co.quarator.chrysalis.plugin.cell.mostread.model.MostReadPromoCardViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime

class MostReadPresenter(private val currentTime: CurrentTime, private val view: MostReadPromoCardView) {

    fun render(model: MostReadPromoCardViewModel) {
        view.setTitle(model.title)

        if (model.rank != null) {
            view.setRank(model.rank)
        } else {
            view.hideRank()
        }
        view.setLastUpdatedTimeStamp(model.lastUpdated.toTimestamp(currentTime))
        view.setRead(model.isRead)
    }
}
