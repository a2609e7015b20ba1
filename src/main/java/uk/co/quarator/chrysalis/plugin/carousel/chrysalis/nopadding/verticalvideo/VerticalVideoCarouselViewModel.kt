/*
 * Holds the state of a vertical video carousel cell: the card items passed to the adapter, and the
 * tracked events that the holder matches by name.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.verticalvideo

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class VerticalVideoCarouselViewModel(
        val items: List<NoPaddingCarouselItem.VerticalVideoCarouselViewModelItem>,
        val trackedEvents: List<TrackedEvent>

) : CellViewModel()
