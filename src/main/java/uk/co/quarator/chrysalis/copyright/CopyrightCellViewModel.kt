package uk.co.quarator.chrysalis.copyright

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * As a data class, two models with equal text compare equal.
 */
data class CopyrightCellViewModel(val text: String) : CellViewModel()
