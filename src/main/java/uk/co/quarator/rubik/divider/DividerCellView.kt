package uk.co.quarator.rubik.divider

/**
 * What DividerCellPresenter draws the divider on.
 */
internal interface DividerCellView {
    fun showDivider()
}
