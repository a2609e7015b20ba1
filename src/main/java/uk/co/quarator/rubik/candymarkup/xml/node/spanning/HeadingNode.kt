package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerType
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.toSpanList

/**
 * A heading block: its whole text is marked HEADING, with the spans of its children.
 */
class HeadingNode : Node(), Spanning {
    override fun generateSpans(offset: Int): List<Span> =
        childSpans(offset) + text.toSpanList(ContainerType.HEADING, offset)
}
