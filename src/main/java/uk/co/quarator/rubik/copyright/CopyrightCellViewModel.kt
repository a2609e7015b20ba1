package uk.co.quarator.rubik.copyright

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * A data class, so two models with the same text compare equal.
 */
data class CopyrightCellViewModel(
  val text: String
) : CellViewModel()
