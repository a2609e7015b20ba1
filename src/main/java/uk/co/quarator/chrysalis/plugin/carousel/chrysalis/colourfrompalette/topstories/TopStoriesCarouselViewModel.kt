package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class TopStoriesCarouselViewModel(
    val title: String,
    val cards: List<Diffable>,
    val trackedEvents: List<TrackedEvent>,
) : CellViewModel() {
    /**
     * Returns the new cards as a partial-update payload only when the title and tracked events are
     * unchanged and the cards differ. Otherwise it returns null and there is no partial update.
     */
    override fun getPayload(newDiffable: Diffable): Any? {
        val newViewModel = newDiffable as? TopStoriesCarouselViewModel
        return if (newViewModel != null && newViewModel.title == title && newViewModel.trackedEvents == trackedEvents && newViewModel.cards != cards) {
            newViewModel.cards
        } else {
            null
        }
    }
}
