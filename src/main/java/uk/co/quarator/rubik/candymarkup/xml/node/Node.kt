/*
 * Holds the tree state shared by all nodes: name, parent link, ordered children and attributes.
 * Both add methods set the child's parent before inserting it, so parent links match children
 * lists.
 */
package uk.co.quarator.rubik.candymarkup.xml.node

/**
 * Base class for all xml nodes
 */
abstract class Node : XmlNode {
    override var name: String? = null

    override var parent: XmlNode? = null

    override val children: MutableList<XmlNode> = ArrayList()

    override val attributes: HashMap<String, String> = HashMap()

    override fun addChild(node: XmlNode) {
        addChildAtPosition(node, children.size)
    }

    override fun addChildAtPosition(node: XmlNode, position: Int) {
        node.parent = this
        children.add(position, node)
    }

    override fun iterator(): Iterator<XmlNode> {
        return children.iterator()
    }
}
