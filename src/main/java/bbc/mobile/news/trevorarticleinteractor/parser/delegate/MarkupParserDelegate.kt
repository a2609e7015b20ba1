/*
 * Serialises supported content nodes back to XML text and wraps the result as CANDY_XML markup.
 * Heading and subheading nodes get the HEADING style and all other nodes get DEFAULT. One
 * Transformer, set to omit the XML declaration, is created per instance and reused by every parse
 * call.
 */
package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserDelegate
import java.io.StringWriter
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Node
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.MarkupStyle
import uk.co.quarator.rubik.articleinteractor.model.MarkupType

class MarkupParserDelegate : ParserDelegate {
    /**
     * The match is on the exact, case-sensitive node name. A null node matches nothing.
     */
    override fun isForType(source: NodeSource) = supportedTypes.contains(source.node?.nodeName)

    private val transformer = TransformerFactory.newInstance().newTransformer().apply {
        // Without this setting each fragment would start with an XML declaration header.
        setOutputProperty(OMIT_XML_DECLARATION, YES)
    }

    override fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData? {

        return source.node?.let { node ->
            node.serializeNode()?.let {
                // The returned text includes the node's own tag, not just its children.
                ArticleData.Markup(it, MarkupType.CANDY_XML, resolveMarkupStyle(node))
            }
        }
    }

    /**
     * Both heading names map to the same style.
     */
    private fun resolveMarkupStyle(node: Node): MarkupStyle {
        val style = node.nodeName.let {
            when (it) {
                TYPE_HEADING -> MarkupStyle.HEADING
                TYPE_SUBHEADING -> MarkupStyle.HEADING
                else -> MarkupStyle.DEFAULT
            }
        }

        return style
    }

    /**
     * A node with empty text and no children gives null, so parse returns null for it.
     */
    private fun Node.serializeNode() = if (textContent.isNotEmpty() || hasChildNodes()) StringWriter().apply {
        transformer.transform(DOMSource(this@serializeNode), StreamResult(this))
    }.toString() else null

    private companion object {
        const val OMIT_XML_DECLARATION = "omit-xml-declaration"
        const val YES = "yes"

        const val TYPE_HEADING = "heading"
        const val TYPE_SUBHEADING = "subheading"

        /**
         * Only isForType reads this list, so a name added here is handled by this delegate.
         */
        private val supportedTypes = listOf("paragraph", "crosshead", "list", "listItem", "bold", "italic", "link", "caption", "question", "answer", "heading", "subheading")
    }
}
