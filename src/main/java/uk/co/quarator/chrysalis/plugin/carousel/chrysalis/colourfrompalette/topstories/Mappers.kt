/*
 * Builds a TopStoriesCarouselViewModel from a ColourFromPaletteCarousel. The header text becomes
 * the title, each item becomes a card, and the tracked events are copied into a list. A missing
 * header gives an empty title, and missing events give an empty list.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import uk.co.quarator.chrysalis.plugin.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Only PromoCard items are accepted. Any other item throws and fails the whole list, and
 * mapNotNull drops any null card.
 */
fun List<Content>.toTopStoriesCards(currentTime: CurrentTime): List<Diffable> =
    mapNotNull { content ->
        when (content) {
            is PromoCard -> content.toViewModel(currentTime)
            else -> throw NotImplementedError("Invalid content type inside Top Stories Carousel")
        }
    }

fun ColourFromPaletteCarousel.toTopStoriesViewModel(currentTime: CurrentTime): TopStoriesCarouselViewModel {
    val title = header?.text ?: ""
    val cards = items
        .toTopStoriesCards(currentTime)
    val trackedEvents = trackedEvents?.map { it } ?: emptyList()

    return TopStoriesCarouselViewModel(title = title, cards = cards, trackedEvents = trackedEvents)
}
