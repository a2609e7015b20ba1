package uk.co.quarator.chrysalis.content.span

/**
 * The class alone tells plain spans from intro or crosshead spans.
 */
data class PlainSpanRange(override val start: Int, override val end: Int) : SpanRange
