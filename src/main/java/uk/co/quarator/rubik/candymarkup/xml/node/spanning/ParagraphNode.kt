/*
 * Builds a paragraph's spans from its children in order and then appends one container span whose
 * kind comes from the role attribute.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.PlainText
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerType
import uk.co.quarator.rubik.candymarkup.xml.spans.Span

class ParagraphNode : Node(), Spanning {
    private fun createContainerSpan(): Span {
        val type: ContainerType
        // The role attribute "introduction" or "transmission-info" selects a special container; a
        // missing or other role gives PARAGRAPH.
        val role: String? = attributes["role"]
        when (role) {
            "introduction" -> type = ContainerType.INTRODUCTION
            "transmission-info" -> type = ContainerType.TRANSMISSION_INFO
            else -> type = ContainerType.PARAGRAPH
        }
        // Always starts at 0 and spans the whole text, regardless of the offset given to
        // generateSpans.
        return ContainerSpan(type, 0, this.text.length)
    }

    override fun generateSpans(offset: Int): List<Span> {
        val spans: MutableList<Span> = ArrayList()

        // An empty paragraph yields no spans, not even the container span.
        if (text.length == 0) return spans

        var currentOffset = offset
        // The running offset grows only by the length of PlainText children. With offset 0, a
        // 4-character text child places the next child's spans from 4.
        children.forEach {
            if (it is Spanning) spans.addAll(it.generateSpans(currentOffset))
            if (it is PlainText) currentOffset += (it).text.length
        }

        spans.add(createContainerSpan())
        return spans
    }
}
