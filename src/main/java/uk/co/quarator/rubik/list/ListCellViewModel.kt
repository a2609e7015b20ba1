/*
 * Holds the markup items of one list cell; from just wraps the given list.
 */
package uk.co.quarator.rubik.list

import uk.co.quarator.rubik.markup.MarkupViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class ListCellViewModel(
    val listContent: List<MarkupViewModel>
) : CellViewModel() {
    companion object {
        fun from(listItems: List<MarkupViewModel>): ListCellViewModel = ListCellViewModel(listItems)
    }
}
