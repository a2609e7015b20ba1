/*
 * Passes only the model's card list to the view, which does the diffing and scrolling.
 */
package uk.co.quarator.rubik.cardcarousel

internal class CarouselCellPresenter(private val view: CarouselCellView) {
    fun render(model: CarouselCellViewModel) {
        view.setCards(model.cards)
    }
}
