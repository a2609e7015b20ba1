package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.blurredchild

import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class BlurredChildCarouselViewModel(val title: String, val cards: List<Diffable>, val trackedEvents: List<TrackedEvent>) :
    CellViewModel() {

    /**
     * Same title and tracked events with changed cards yields the new cards as payload. Any other
     * change, or another type, yields null.
     */
    override fun getPayload(newDiffable: Diffable): Any? {
        return (newDiffable as? BlurredChildCarouselViewModel)?.let {
            if (it.title == title && it.trackedEvents == trackedEvents && it.cards != cards) {
                it.cards
            } else {
                null
            }
        }
    }
}
