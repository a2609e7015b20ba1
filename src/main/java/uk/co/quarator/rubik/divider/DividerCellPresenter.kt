/*
 * Forwards a render request to its view, asking it to show the divider.
 */
package uk.co.quarator.rubik.divider

internal class DividerCellPresenter(private val view: DividerCellView) {
    fun render() {
        view.showDivider()
    }
}
