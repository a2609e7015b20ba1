/*
 * Turns a quoteBox element into a quote item. parse takes the quote child of the source node and
 * needs its quoteText child for the quote text. It also reads the text and title attribute of an
 * optional quoteSource child. A missing node, quote or quote text gives null, while a missing
 * source only leaves those two fields null.
 */
package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.attributeWithName
import bbc.mobile.news.trevorarticleinteractor.parser.childWithName
import org.w3c.dom.Node
import uk.co.quarator.rubik.articleinteractor.model.ArticleData

internal class QuoteBoxParserDelegate : ParserDelegate {

    private fun extractSourceText(node: Node) = findSourceNode(node)?.let {
        "${it.textContent}"
    }

    private fun extractSourceTitle(node: Node) = findSourceNode(node)?.let {
        // The title comes from an attribute of the source node, not from its text.
        it.attributeWithName(TITLE)?.toString()
    }

    override fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData? {
        return findQuoteNode(source)?.let { node ->
            extractQuoteText(node)?.let {text ->
                ArticleData.Quote(text, extractSourceText(node), extractSourceTitle(node))
            }
        }
    }

    private fun findQuoteNode(source: NodeSource): Node? {
        // Gives null when the source has no node.
        return source.node?.childWithName(QUOTE)
    }

    private fun extractQuoteText(node: Node): String? {
        return node.childWithName(QUOTE_TEXT)?.textContent
    }

    private fun findSourceNode(node: Node) = node.childWithName(QUOTE_SOURCE)

    /**
     * Checks only the name of the outer node; parse checks for the quote child later.
     */
    override fun isForType(source: NodeSource) = source.nodeNameMatches(QUOTE_BOX)

    private companion object {
        const val QUOTE_BOX = "quoteBox"
        const val QUOTE = "quote"
        const val QUOTE_TEXT = "quoteText"
        const val QUOTE_SOURCE = "quoteSource"
        const val TITLE = "title"
    }
}
