package uk.co.quarator.rubik.copyright

/**
 * What CopyrightCellPresenter draws the copyright line on.
 */
interface CopyrightCellView {
  fun setTitleText(text: String)
}
