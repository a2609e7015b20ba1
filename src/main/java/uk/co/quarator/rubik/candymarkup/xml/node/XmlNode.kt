package uk.co.quarator.rubik.candymarkup.xml.node

/**
 * A node of the parsed markup tree: its tag name, attributes and child nodes in document order.
 */
interface XmlNode : Iterable<XmlNode> {
    var name: String?
    var parent: XmlNode?
    val children: MutableList<XmlNode>
    val attributes: MutableMap<String, String>

    fun addChild(node: XmlNode)

    fun addChildAtPosition(node: XmlNode, position: Int)
}
