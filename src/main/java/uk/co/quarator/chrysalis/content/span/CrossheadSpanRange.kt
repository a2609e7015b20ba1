/*
 * A Parcelable SpanRange with start and end offsets; its type marks the range as a crosshead.
 */
package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize

@Parcelize
data class CrossheadSpanRange(override val start: Int, override val end: Int) : SpanRange
