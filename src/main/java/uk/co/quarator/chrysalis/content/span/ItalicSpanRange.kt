/*
 * A SpanRange whose text, from start to end, is drawn italic.
 */
package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItalicSpanRange(override val start: Int, override val end: Int) : SpanRange
