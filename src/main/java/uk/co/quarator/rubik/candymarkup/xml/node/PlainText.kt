package uk.co.quarator.rubik.candymarkup.xml.node

/**
 * A node that shows text: unless it holds its own, the text of its text-bearing children joined
 * in order. Children that show no text (urls, tables ...) add nothing.
 */
interface PlainText : XmlNode {
    val text: CharSequence
        get() = children.filterIsInstance<PlainText>().joinToString("") { it.text }
}
