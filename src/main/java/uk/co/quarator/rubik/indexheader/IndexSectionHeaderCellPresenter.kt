/*
 * Shows the title, and shows the chevron only when the model has a click intent, hiding it
 * otherwise.
 */
package uk.co.quarator.rubik.indexheader

class IndexSectionHeaderCellPresenter(private val view: IndexSectionHeaderCellView) {

  fun render(model: IndexSectionHeaderViewModel) {
    view.setTitleName(model.titleName)
    model.clickIntent?.let {
      view.showHideChevron(isVisible = true)
    } ?: view.showHideChevron(isVisible = false)
  }
}
