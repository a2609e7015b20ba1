/*
 * Passes a cell model's list content straight to the view.
 */
package uk.co.quarator.rubik.list

class ListCellPresenter(private val view: ListCellView) {
    fun render(model: ListCellViewModel) {
        view.setListContent(model.listContent)
    }
}
