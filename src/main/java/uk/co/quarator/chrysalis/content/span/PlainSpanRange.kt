/*
 * A Parcelable SpanRange with start and end offsets; its type marks the range as plain.
 */
package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlainSpanRange(override val start: Int, override val end: Int) : SpanRange
