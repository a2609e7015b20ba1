/*
 * Immutable cell model pairing the carousel's items with the tracked events that its view holder
 * looks up by event name.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class CarouselViewModel(
    val data: List<NoPaddingCarouselItem.OnwardJourneyCarouselItem>,
    val trackedEvents: List<TrackedEvent>
) : CellViewModel()
