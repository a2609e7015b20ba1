/*
 * Helpers over DOM nodes for listing direct children in order, reading an attribute and finding a
 * child by name.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import org.w3c.dom.Node

fun Node.childNodesAsList(): List<Node> {
	if (!hasChildNodes()) {
		return emptyList()
	}
	return (0 until childNodes.length).map {
		childNodes.item(it)
	}
}

/**
 * Null when the node has no attributes or lacks this one.
 */
fun Node.attributeWithName(name: String): String? {
	return if (hasAttributes()) {
		val attributes = attributes
		attributes?.getNamedItem(name)?.nodeValue
	} else null
}

fun Node.childWithName(name: String): Node? {
	return childNodesAsList().firstOrNull { it.nodeName == name }
}
