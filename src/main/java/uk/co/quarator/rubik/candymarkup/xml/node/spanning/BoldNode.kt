/*
 * Emits spans of the given kind over its text. The kind becomes bold-italic when the parent is an
 * ItalicNode or the first child is one; deeper nesting and later children are not checked.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.TextType
import uk.co.quarator.rubik.candymarkup.xml.spans.toSpanList

class BoldNode : Node(), Spanning {
    override fun generateSpans(offset: Int): List<Span> {
        var type = TextType.BOLD

        if (parent is ItalicNode || children.firstOrNull() is ItalicNode) {
            type = TextType.BOLD_ITALIC
        }

        return text.toSpanList(type, offset)
    }
}
