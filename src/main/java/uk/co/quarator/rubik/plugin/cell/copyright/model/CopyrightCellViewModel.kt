package uk.co.quarator.rubik.plugin.cell.copyright.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class CopyrightCellViewModel(val text: String) : CellViewModel()
