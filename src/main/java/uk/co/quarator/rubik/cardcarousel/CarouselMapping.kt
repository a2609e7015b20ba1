package uk.co.quarator.rubik.cardcarousel

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.promo.SmallCarouselPromoCard
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.contentcard.verticalpromo.model.toVerticalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.card.carousel.R

/**
 * Only the no-padding carousel is supported; its small carousel and small vertical cards become
 * vertical promo cards, in order, and other items are dropped.
 */
internal fun Content.toCarouselCellViewModel(): CarouselCellViewModel = when (this) {
    is NoPaddingCarousel -> CarouselCellViewModel(
        layout = R.layout.small_vertical_promo_card,
        cards = items.mapNotNull {
            when (it) {
                is SmallCarouselPromoCard -> it.toVerticalPromoViewModel()
                is SmallVerticalPromoCard -> it.toVerticalPromoViewModel()
                else -> null
            }
        }
    )
    else -> throw NotImplementedError("Card carousel only supports the no padding presentation")
}
