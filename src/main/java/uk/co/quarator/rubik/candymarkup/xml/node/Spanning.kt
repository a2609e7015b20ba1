package uk.co.quarator.rubik.candymarkup.xml.node

import uk.co.quarator.rubik.candymarkup.xml.spans.Span

/**
 * A text node that styles its text: its spans, moved by [offset] where the node's text starts
 * within the text around it.
 */
interface Spanning : PlainText {
    fun generateSpans(offset: Int = 0): List<Span>
}
