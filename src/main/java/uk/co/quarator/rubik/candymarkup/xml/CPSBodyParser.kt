/*
 * Maps CPS body tag names to node classes and creates typed nodes for the tree builder in
 * XmlParser. The init block fills a name-to-class table once. For each start tag, createNode looks
 * up the tag name, builds an instance through the class's no-argument constructor, stores the tag
 * name on it and copies all of the tag's attributes onto it. Unregistered tags yield null, so
 * XmlParser skips that element and attaches its content to the nearest recognised ancestor. Every
 * text event becomes a TextNode.
 */
package uk.co.quarator.rubik.candymarkup.xml

import org.xmlpull.v1.XmlPullParser
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.AltTextNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.CellNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.CommentNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.DetailNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.DocumentLinkNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.EventNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.PullOutNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.RowNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.TableNode
import uk.co.quarator.rubik.candymarkup.xml.node.basic.UrlNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.AnswerNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.CaptionNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.PathNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.QuestionNode
import uk.co.quarator.rubik.candymarkup.xml.node.plaintext.TextNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.BoldNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.CrossheadNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.HeadingNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.ItalicNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.LinkNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.ListItemNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.ListNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.ParagraphNode
import uk.co.quarator.rubik.candymarkup.xml.node.spanning.SubheadingNode

/**
 * Specific parser implementation for tags in the CPS body
 */
class CPSBodyParser : XmlParser() {
    /**
     * Keyed by exact, case-sensitive tag name; registering the same name again replaces the
     * earlier class.
     */
    private val nodeClasses = HashMap<String, Class<out XmlNode>>()

    init {
        registerNode("heading", HeadingNode::class.java)
        registerNode("subheading", SubheadingNode::class.java)
        registerNode("crosshead", CrossheadNode::class.java)
        registerNode("paragraph", ParagraphNode::class.java)
        registerNode("bold", BoldNode::class.java)
        registerNode("italic", ItalicNode::class.java)
        registerNode("link", LinkNode::class.java)
        registerNode("url", UrlNode::class.java)
        registerNode("caption", CaptionNode::class.java)
        registerNode("altText", AltTextNode::class.java)
        registerNode("list", ListNode::class.java)
        registerNode("listItem", ListItemNode::class.java)
        registerNode("table", TableNode::class.java)
        registerNode("row", RowNode::class.java)
        registerNode("cell", CellNode::class.java)
        registerNode("footer", CellNode::class.java)
        registerNode("header", CellNode::class.java)
        registerNode("pullOut", PullOutNode::class.java)
        registerNode("detail", DetailNode::class.java)
        registerNode("event", EventNode::class.java)
        registerNode("comment", CommentNode::class.java)
        registerNode("answer", AnswerNode::class.java)
        registerNode("copyrightHolder", CaptionNode::class.java)
        registerNode("documentLink", DocumentLinkNode::class.java)
        registerNode("path", PathNode::class.java)
        registerNode("question", QuestionNode::class.java)
    }

    /**
     * Must be called while the parser sits on a START_TAG; on any other event attributeCount is
     * -1, so the range is empty and an empty map is returned.
     */
    private fun readAttributes(parser: XmlPullParser): Map<String, String> {
        val config = HashMap<String, String>()
        (0 until parser.attributeCount).forEach { i ->
            config.put(parser.getAttributeName(i), parser.getAttributeValue(i))
        }

        return config
    }

    private fun registerNode(nodeName: String, nodeClass: Class<out XmlNode>) {
        nodeClasses.put(nodeName, nodeClass)
    }

    /**
     * Instantiation is reflective, so every registered class needs an accessible no-argument
     * constructor; otherwise newInstance throws rather than returning null.
     */
    override fun createNode(parser: XmlPullParser): XmlNode? {
        val nodeName = parser.name
        val nodeClass = nodeClasses.get(nodeName)
        var node: XmlNode? = null

        if (nodeClass != null) {
            node = nodeClass.newInstance()
            if (node != null) {
                node.name = nodeName
                // Name and attributes are set after construction, so node constructors cannot see
                // them.
                node.attributes.putAll(readAttributes(parser))
            }
        }

        return node
    }

    /**
     * Whitespace between tags also arrives here and becomes a TextNode; TextNode copies the slice,
     * because the parser reuses its buffer.
     */
    override fun createTextNode(ch: CharArray, start: Int, length: Int): TextNode? {
        return TextNode(ch, start, length)
    }
}
