package uk.co.quarator.rubik.cardcarousel

import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel

/**
 * What CarouselCellPresenter draws a carousel with.
 */
internal interface CarouselCellView {
    fun setCards(cards: List<VerticalPromoViewModel>)
}
