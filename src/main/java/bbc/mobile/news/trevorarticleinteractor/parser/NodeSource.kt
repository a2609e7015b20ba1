/*
 * One content item: a wrapped DOM node, or an audio or video id.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import org.w3c.dom.Node

sealed class NodeSource {
	val node: Node?
		get() = if (this is NodeHolder) {
			payload
		} else null

	data class NodeHolder(val payload: Node) : NodeSource()
	data class Audio(val id: String): NodeSource()
	data class Video(val id: String): NodeSource()
	/**
	 * Always false for Audio and Video, which have no node.
	 */
	fun nodeNameMatches(vararg names: String): Boolean {
		return node?.nodeName in names
	}
}
