/*
 * Produces one URL span covering the link's whole text. The target comes from the first UrlNode
 * child; other children are ignored for the target.
 */
package uk.co.quarator.rubik.candymarkup.xml.node.spanning

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.Spanning
import uk.co.quarator.rubik.candymarkup.xml.node.basic.UrlNode
import uk.co.quarator.rubik.candymarkup.xml.spans.Span
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.UrlType

class LinkNode : Node(), Spanning {
    /**
     * Matches "/live/" anywhere in the href, ignoring case; a null href counts as not live.
     */
    private fun isLiveHref(href: String?): Boolean {
        return if (href != null) href.contains("/live/", true) else false
    }

    private fun findUrlNode(): UrlNode? {
        return children.filterIsInstance<UrlNode>().firstOrNull()
    }

    override fun generateSpans(offset: Int): List<Span> {
        val node = findUrlNode()
        var url: String? = node?.href
        var type: UrlType = UrlType.EXTERNAL

        /**
         * Treat InApp links as internal links, except live links
         */
        if (node != null && "newsapps".equals(node.platform)) {
            // Only newsapps links without /live/ become INTERNAL; every other case stays EXTERNAL,
            // including a missing UrlNode, which also leaves the url null.
            if (!isLiveHref(node.href)) type = UrlType.INTERNAL
        }

        // The span ends at offset plus text length, so a 10-character link at offset 5 covers 5 to
        // 15.
        return listOf<Span>(UrlSpan(type, offset, offset + text.length, url))
    }
}
