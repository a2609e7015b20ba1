package uk.co.quarator.rubik.heading

/**
 * What HeadingCellPresenter draws a section heading with.
 */
interface HeadingCellView {
    fun setTitleText(text: String)
}
