/*
 * Maps carousel content to its view model, building cards from the items against the given current
 * time.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.blurredchild

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.toRecommendationCards
import uk.co.quarator.rubik.content.carousel.BlurredChildCarousel
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * A null header gives an empty title, and null tracked events give an empty list.
 */
fun BlurredChildCarousel.toBlurredChildViewModel(currentTime: CurrentTime) =
    BlurredChildCarouselViewModel(
        title = this.header?.text ?: "",
        cards = items.toRecommendationCards(currentTime),
        trackedEvents = this.trackedEvents?.toMutableList() ?: emptyList()
    )
