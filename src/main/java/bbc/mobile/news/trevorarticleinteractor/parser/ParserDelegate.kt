package bbc.mobile.news.trevorarticleinteractor.parser

import bbc.mobile.news.trevorarticleinteractor.model.Relation
import uk.co.quarator.rubik.articleinteractor.model.ArticleData

/**
 * Turns one kind of article body node into article data, looking up what the node refers to in
 * the article's relations.
 */
interface ParserDelegate {
    fun isForType(source: NodeSource): Boolean

    fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData?
}

/**
 * The article data for the body's nodes, in node order.
 */
interface SuppliesArticleData {
    fun articleDataList(nodeSourceList: List<NodeSource>, relations: List<Relation>, cpsId: String): List<ArticleData>
}

/**
 * The top-level nodes of an article body.
 */
interface SuppliesNodes {
    fun parse(body: String): List<org.w3c.dom.Node>
}

/**
 * The article body's nodes that parser delegates are asked about.
 */
interface SuppliesNodeSources {
    fun nodeSources(body: String): List<NodeSource>
}
