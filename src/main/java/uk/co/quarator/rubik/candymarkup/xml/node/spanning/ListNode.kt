/*
 * Renders a list as its non-blank item texts joined by newlines. For each item it emits a list
 * span carrying a 1-based position, followed by that item's own spans.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.candymarkup.xml.spans.ListSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ListType
import uk.co.quarator.rubik.candymarkup.xml.spans.Span

class ListNode : Node(), Spanning {
    private fun getItemText(node: XmlNode): CharSequence? {
        var itemText: CharSequence? = null
        if (node is ListItemNode) {
            if (node.text.isNotEmpty()) itemText = node.text
        }
        return itemText
    }

    private fun getListItems(): List<ListItemNode> {
        // Blank items are dropped here, so text, numbering and offsets all skip the same items.
        return children.filterIsInstance<ListItemNode>().filter { !it.text.isBlank() }
    }

    override fun generateSpans(offset: Int): List<Span> {
        var spans: MutableList<Span> = ArrayList()
        // Only "unordered" gives bullet points; a missing or any other type value gives numeric.
        val type: ListType = if ("unordered" == attributes.get("type")) ListType.BULLET_POINT else ListType.NUMERIC

        // Item spans are positioned relative to the start of the list
        var currentOffset = 0

        // Offsets start at 0 and the offset argument is not used. With items "ab" and "cde", the
        // spans are 0-2 for item 1 and 3-6 for item 2, and the text is "ab\ncde".
        getListItems().forEachIndexed { index, listItem ->
            spans.add(ListSpan(type, currentOffset, currentOffset + listItem.text.length, index + 1))
            spans.addAll(listItem.generateSpans(currentOffset))
            // The +1 accounts for the newline that joins items in text.
            currentOffset += (listItem.text.length + 1)
        }
        return spans
    }

    override val text: CharSequence
        get() {
            return getListItems()
                    .map { getItemText(it) }
                    .filterNotNull()
                    .joinToString("\n")
        }
}
