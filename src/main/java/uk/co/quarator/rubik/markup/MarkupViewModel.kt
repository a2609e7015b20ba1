/*
 * Carries the text to render and whether the cell shows an underline break background.
 */
package uk.co.quarator.rubik.markup

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class MarkupViewModel(val text: MarkupText, val includesBreak: Boolean): CellViewModel()
