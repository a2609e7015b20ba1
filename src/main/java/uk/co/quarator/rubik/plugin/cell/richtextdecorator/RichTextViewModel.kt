/*
 * Immutable cell model pairing raw text with its styled span ranges and an optional list
 * indicator.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class RichTextViewModel(
    val text: String,
    val spans: List<SpanViewModel>,
    val listIndicator: ListIndicatorViewModel? = null
) : CellViewModel(), Diffable
