package uk.co.quarator.rubik.list

import uk.co.quarator.rubik.markup.MarkupViewModel

/**
 * What [ListCellPresenter] draws on: the items of the list.
 */
interface ListCellView {
    fun setListContent(listContent: List<MarkupViewModel>)
}
