package uk.co.quarator.chrysalis.plugin.cell.richtext.model

fun RichTextViewModel.hasLinks(): Boolean {
    // False when there are no spans or none is an InlineLink.
    return this.spans.filterIsInstance<SpanViewModel.InlineLink>().isNotEmpty()
}
