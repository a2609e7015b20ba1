package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.PlainText
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.candymarkup.xml.spans.Span

/**
 * The spans of the spanning children, each moved to where its text starts: text children advance
 * the offset by their length.
 */
internal fun XmlNode.childSpans(offset: Int): List<Span> {
    val spans = ArrayList<Span>()
    var currentOffset = offset
    children.forEach {
        if (it is Spanning) spans.addAll(it.generateSpans(currentOffset))
        if (it is PlainText) currentOffset += it.text.length
    }
    return spans
}
