/*
 * Forwards a heading view model's text to its view as the title.
 */
package uk.co.quarator.rubik.heading

class HeadingCellPresenter(private val view: HeadingCellView) {

    fun render(model: HeadingCellViewModel) {
        view.setTitleText(model.text)
    }
}
