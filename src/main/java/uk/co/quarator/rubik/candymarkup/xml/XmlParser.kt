/*
 * Turns XML from a reader into an XmlNode tree, letting subclasses decide which tags and text
 * become nodes. parse hands the reader to one pull parser per instance, created lazily and reset
 * by setInput. buildTree then walks the events while keeping a stack of open recognised nodes. A
 * parallel stack records whether each start tag produced a node. Because the pull parser is
 * shared, concurrent parse calls on one instance would interfere.
 */
package uk.co.quarator.rubik.candymarkup.xml

import java.io.Reader
import java.util.Stack
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.TextNode

/**
 * Base class for the XML parser. It will handle the XML according to the
 * current node classes, and generate an XML tree with the recognised tags.
 */
abstract class XmlParser {
    private val parserLazy: Lazy<XmlPullParser> = lazy { createPullParser() }

    private fun getParser(): XmlPullParser {
        return parserLazy.value
    }

    private fun buildTree(parser: XmlPullParser): XmlNode? {
        var node: XmlNode? = null
        val parents = Stack<XmlNode>()
        // One entry per start tag, so an end tag pops parents only if its start tag pushed a node.
        // For <paragraph><x>hi</x></paragraph> with x unrecognised, pushed is [true,false], "hi"
        // attaches to paragraph, and the end of x leaves paragraph open.
        val pushed = Stack<Boolean>()
        var eventType = parser.eventType

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                val parentNode: XmlNode? = if (parents.isEmpty()) null else parents.peek()
                val childNode = createNode(parser)
                if (childNode != null) {
                    // A node created with no open parent becomes the result; a later one at that
                    // level replaces it, so only the last one is returned.
                    if (parentNode == null) {
                        node = childNode
                    } else {
                        parents.peek().addChild(childNode)
                    }
                    parents.push(childNode)
                }
                pushed.push(childNode != null)
            } else if (eventType == XmlPullParser.END_TAG) {
                if (!pushed.isEmpty() && pushed.pop() && !parents.isEmpty()) {
                    parents.pop()
                }
            } else if (eventType == XmlPullParser.TEXT) {
                val parentNode: XmlNode? = if (parents.isEmpty()) null else parents.peek()
                // getTextCharacters writes the start index and length into this holder; the
                // returned array belongs to the parser and is reused on the next event.
                var textInfo = IntArray(2)
                val textData: CharArray = parser.getTextCharacters(textInfo)
                val textNode: TextNode? = createTextNode(textData, textInfo[0], textInfo[1])
                if (textNode != null) {
                    // Text seen with no open recognised element becomes the result itself.
                    if (parentNode == null) {
                        node = textNode
                    } else {
                        parents.peek().addChild(textNode)
                    }
                }
            }
            eventType = parser.next()
        }

        return node
    }

    private fun createPullParser(): XmlPullParser {
        return XmlPullParserFactory.newInstance().newPullParser()
    }

    fun parse(reader: Reader): XmlNode? {
        getParser().setInput(reader)
        return buildTree(getParser())
    }

    protected abstract fun createNode(parser: XmlPullParser): XmlNode?
    protected abstract fun createTextNode(ch: CharArray, start: Int, length: Int): TextNode?
}
