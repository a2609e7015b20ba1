/*
 * Holds one rich text cell's text and styled spans, plus a check for whether any span is an inline
 * link.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * Span ranges are inclusive indices into text.
 */
data class RichTextViewModel(
    val text: String,
    val spans: List<SpanViewModel>
) : CellViewModel(), Diffable

fun RichTextViewModel.hasLinks(): Boolean {
    // Empty spans give false.
    return this.spans.filterIsInstance<SpanViewModel.InlineLink>().isNotEmpty()
}
