package uk.co.quarator.rubik.divider

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Every divider looks the same, so one model stands for all of them.
 */
object DividerCellViewModel : CellViewModel()
