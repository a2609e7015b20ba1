package uk.co.quarator.rubik.markup

/**
 * What [MarkupCellPresenter] draws on: the text and whether a break line follows it.
 */
interface MarkupCellView {
    fun setText(text: MarkupText)

    fun setIncludesBreak(includesBreak: Boolean)
}
