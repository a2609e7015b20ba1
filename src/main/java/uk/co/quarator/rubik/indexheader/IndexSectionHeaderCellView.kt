package uk.co.quarator.rubik.indexheader

/**
 * What IndexSectionHeaderCellPresenter draws an index section header with.
 */
interface IndexSectionHeaderCellView {
    fun setTitleName(titleName: String)
    fun showHideChevron(isVisible: Boolean)
}
