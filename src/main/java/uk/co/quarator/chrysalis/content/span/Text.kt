package uk.co.quarator.chrysalis.content.span

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content

/**
 * A run of text with its styled ranges, in the order they are drawn.
 */
@Parcelize
data class Text(
    val text: String,
    val ranges: List<SpanRange> = emptyList()
) : Content
