/*
 * Immutable heading cell state holding only the resolved text, which equality compares.
 */
package uk.co.quarator.rubik.plugin.cell.heading.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class HeadingCellViewModel (val text: String) : CellViewModel()
