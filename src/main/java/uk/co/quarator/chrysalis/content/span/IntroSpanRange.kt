/*
 * A Parcelable SpanRange with start and end offsets; its type marks the range as an intro.
 */
package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroSpanRange(override val start: Int, override val end: Int) : SpanRange
