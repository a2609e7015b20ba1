package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class RecommendationsCarouselViewModel (
    val title: String,
    val cards: List<Diffable>,
    val trackedEvents: List<TrackedEvent>
) : CellViewModel() {
    /**
     * Returns the new cards only when the title and tracked events are equal and the cards differ.
     * Otherwise it returns null, which leads to a full bind.
     */
    override fun getPayload(newDiffable: Diffable): Any? {
        val newCarousel = newDiffable as? RecommendationsCarouselViewModel ?: return null
        if (newCarousel.title == title && newCarousel.trackedEvents == trackedEvents && newCarousel.cards != cards) {
            return newCarousel.cards
        }
        return null
    }
}
