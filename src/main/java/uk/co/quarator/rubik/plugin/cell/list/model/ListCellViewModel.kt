/*
 * Holds the markup cells shown as one list row; from wraps the given list as it is, with no
 * filtering.
 */
package uk.co.quarator.rubik.plugin.cell.list.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.markup.model.MarkupCellViewModel

internal data class ListCellViewModel(val listContent: List<MarkupCellViewModel>) : CellViewModel() {
    companion object {
        fun from(listItems: List<MarkupCellViewModel>) = ListCellViewModel(listItems)
    }
}
