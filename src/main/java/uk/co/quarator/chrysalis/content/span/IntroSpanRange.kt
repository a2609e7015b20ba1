package uk.co.quarator.chrysalis.content.span

/**
 * Same start and end as another span type still compares unequal.
 */
data class IntroSpanRange(override val start: Int, override val end: Int) : SpanRange
