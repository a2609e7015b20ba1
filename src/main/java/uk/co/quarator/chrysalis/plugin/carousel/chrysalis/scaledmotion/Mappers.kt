/*
 * Builds the view model for the top stories motion carousel from a scaled motion carousel, turning
 * each item into a card with the given current time.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import uk.co.quarator.chrysalis.plugin.toViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Only promo cards are supported, so any other item throws and fails the whole list; null results
 * are dropped.
 */
fun List<Content>.toTopStoriesMotionCards(currentTime: CurrentTime): List<Diffable> = mapNotNull {
    when (it) {
        is PromoCard -> it.toViewModel(currentTime)
        else -> throw NotImplementedError("Invalid content type inside Top Stories Motion Carousel")
    }
}

fun ScaledMotionCarousel.toTopStoriesMotionViewModel(currentTime: CurrentTime) =
    TopStoriesMotionCarouselViewModel(
        header?.text ?: "",
        items.toTopStoriesMotionCards(currentTime),
        trackedEvents?.toList() ?: listOf()
    )
