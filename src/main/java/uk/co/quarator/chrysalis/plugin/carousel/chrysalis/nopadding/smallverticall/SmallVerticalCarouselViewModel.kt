/*
 * Cell model for one small vertical carousel, holding the card items in display order and the
 * tracked events that the view holder matches by name on tap and scroll. As a data class, it
 * compares equal when both lists are equal.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.smallverticall

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class SmallVerticalCarouselViewModel(
  val data: List<NoPaddingCarouselItem.SmallVerticalViewModelItem>,
  val trackedEvents: List<TrackedEvent>
) : CellViewModel()
