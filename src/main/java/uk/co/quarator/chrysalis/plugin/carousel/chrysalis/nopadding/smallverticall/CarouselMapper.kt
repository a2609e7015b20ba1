/*
 * Turns a list of promo cards into one small vertical carousel model by wrapping each card's view
 * model as a carousel item in the same order; null tracked events become an empty list.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.smallverticall

import uk.co.quarator.chrysalis.content.promo.SmallVerticalPromoCard
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.chrysalis.plugin.cell.smallverticalpromocard.model.toSmallVerticalViewModel
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.rubiktime.CurrentTime

fun List<PromoCard>.toSmallVerticalCarouselItem(trackedEvents: List<TrackedEvent>?): SmallVerticalCarouselViewModel {
  val smallVerticalViewList = map { card ->
    NoPaddingCarouselItem.SmallVerticalViewModelItem(
      (card as SmallVerticalPromoCard).toSmallVerticalViewModel(CurrentTime.System)
    )
  }
  return SmallVerticalCarouselViewModel(smallVerticalViewList, trackedEvents ?: listOf())
}
