package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class TopStoriesMotionCarouselViewModel(
    val title: String,
    val cards: List<Diffable>,
    val trackedEvents: List<TrackedEvent>
) : CellViewModel() {
    /**
     * Returns the new cards only when the title and tracked events are unchanged and the cards
     * differ. Any other change gives null, which forces a full bind.
     */
    override fun getPayload(newDiffable: Diffable): Any? {
        val updated = newDiffable as? TopStoriesMotionCarouselViewModel
        return if (updated != null && updated.title == title && updated.trackedEvents == trackedEvents && updated.cards != cards) {
            updated.cards
        } else {
            null
        }
    }
}
