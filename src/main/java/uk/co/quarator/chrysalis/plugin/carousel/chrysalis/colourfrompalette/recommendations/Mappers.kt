/*
 * Turns a palette carousel content model into the view model the recommendations carousel cell
 * binds, with header text as the title, each item as a card and the tracked events carried over.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import uk.co.quarator.chrysalis.plugin.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.CurrentTime

fun List<Content>.toRecommendationCards(currentTime: CurrentTime): List<Diffable> = this.mapNotNull {
    // Only PromoCard items are accepted, and any other content type throws; a null result from
    // toViewModel is dropped by mapNotNull.
    when (it) {
        is PromoCard -> it.toViewModel(currentTime)
        else -> throw NotImplementedError("Invalid content type inside Recommendations Carousel")
    }
}

fun ColourFromPaletteCarousel.toRecommendationsViewModel(currentTime: CurrentTime): RecommendationsCarouselViewModel {
    val title = this.header?.text ?: ""
    val cards = items.toRecommendationCards(currentTime)
    // A missing events list becomes an empty list, so the view model never holds null here.
    val trackedEvents: List<TrackedEvent> = trackedEvents?.toList() ?: emptyList()
    return RecommendationsCarouselViewModel(title, cards, trackedEvents)
}
