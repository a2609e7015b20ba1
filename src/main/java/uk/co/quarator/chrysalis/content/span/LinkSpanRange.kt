package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/** A tappable stretch of text that leads to link. */
@Parcelize
data class LinkSpanRange(override val start: Int, override val end: Int, val link: Link) : SpanRange
