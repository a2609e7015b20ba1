/*
 * Leaf node that copies a slice of the parser's character buffer into its own text and is named
 * text.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.plaintext

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.PlainText

class TextNode(ch: CharArray, start: Int, length: Int) : Node(), PlainText {

    override val text: CharSequence

    init {
        name = "text"
        text = StringBuilder().append(ch, start, length)
    }
}
