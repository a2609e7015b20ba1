package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * CarouselViewModel
 *
 * UI model representing a 'carousel' cell.
 */
data class CarouselViewModel internal constructor(
    val items: List<NoPaddingCarouselItem>,
    val trackedEvents: List<TrackedEvent>,
    val hasPageIndicator: Boolean,
) : CellViewModel()
