/*
 * Forwards a MarkupViewModel's text and break flag to the MarkupCellView.
 */
package uk.co.quarator.rubik.markup

class MarkupCellPresenter(private val view: MarkupCellView) {
    fun render(model: MarkupViewModel) {
        view.setText(model.text)
        view.setIncludesBreak(model.includesBreak)
    }
}
