package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.Span

/**
 * An item of a list: its text, with the spans of its children (the list marks the item itself).
 */
class ListItemNode : Node(), Spanning {
    override fun generateSpans(offset: Int): List<Span> = childSpans(offset)
}
