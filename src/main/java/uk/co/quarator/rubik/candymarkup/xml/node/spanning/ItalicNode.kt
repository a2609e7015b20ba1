/*
 * Emits italic spans over its text. They become bold-italic when the parent is a BoldNode or the
 * first child is one, so <italic><bold>x</bold></italic> marks both levels bold-italic.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.TextType
import uk.co.quarator.rubik.candymarkup.xml.spans.toSpanList

class ItalicNode : Node(), Spanning {
    override fun generateSpans(offset: Int): List<Span> {
        var type = TextType.ITALIC

        if (parent is BoldNode || children.firstOrNull() is BoldNode) {
            type = TextType.BOLD_ITALIC
        }

        return text.toSpanList(type, offset)
    }
}
