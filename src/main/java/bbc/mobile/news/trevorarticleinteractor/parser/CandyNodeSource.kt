/*
 * Parses a body into nodes, keeps those the filter accepts and wraps each one, in order, as a
 * NodeHolder.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import org.w3c.dom.Node

class CandyNodeSource(
    private val suppliesNodes: SuppliesNodes,
    private val nodeFilter: (Node) -> Boolean) : SuppliesNodeSources {
    override fun nodeSources(body: String): List<NodeSource> {
        return suppliesNodes.parse(body).filter(nodeFilter).map { NodeSource.NodeHolder(it) }
    }
}
