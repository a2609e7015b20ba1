package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerType
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.toSpanList

/**
 * A subheading block: its whole text is marked SUB_HEADING, with the spans of its children.
 */
class SubheadingNode : Node(), Spanning {
    override fun generateSpans(offset: Int): List<Span> =
        childSpans(offset) + text.toSpanList(ContainerType.SUB_HEADING, offset)
}
