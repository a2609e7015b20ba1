/*
 * Cell view model carrying only the text shown as a section heading.
 */
package uk.co.quarator.rubik.heading

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class HeadingCellViewModel(val text: String) : CellViewModel()
