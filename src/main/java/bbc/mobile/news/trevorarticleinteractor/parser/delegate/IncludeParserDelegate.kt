/*
 * Turns include nodes that carry an image parameter into Image article data. Each step rebuilds
 * the same URL from the node's path child: its href, without a leading slash, appended to the
 * configured visual journalism base. The URL-decoded app-image query value becomes the image
 * source. When app-clickable is true, a WEB link with the share URL is attached. That link uses
 * the same URL with its query and fragment removed and the app suffix added. A node without the
 * image parameter gives null.
 */
package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.attributeWithName
import bbc.mobile.news.trevorarticleinteractor.parser.childWithName
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import org.w3c.dom.Node
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.Link
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.WEB

class IncludeParserDelegate(private val config: ArticleConfig, private val shareUrl: String) : ParserDelegate {

    private companion object {
        const val INCLUDE = "include"
        const val HREF = "href"
        const val PATH = "path"
        const val QUERY_PARAM_CLICKABLE = "app-clickable"
        const val QUERY_PARAM_IMAGE_URL = "app-image"
        const val VJ_URL_SUFFIX = ".app.html#"
    }

    override fun isForType(source: NodeSource): Boolean {
        return source.nodeNameMatches(INCLUDE)
    }

    override fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData? {
        return source.node?.let { node ->
            parseImageUrl(node)?.let {
                ArticleData.Image(ImageSource(it), createLink(node))
            }
        }
    }

    /**
     * The value is UTF-8 decoded, so percent escapes such as %2F become their characters before
     * use as the image source.
     */
    private fun parseImageUrl(node: Node) = resolvePathUrl(node)?.run { getQueryParam(this, QUERY_PARAM_IMAGE_URL)?.run { URLDecoder.decode(this, "UTF-8") } }

    private fun resolvePathUrl(node: Node): URL? {
        try {
            // One leading slash is removed before the href is concatenated onto the base.
            return node.childWithName(PATH)
                    ?.attributeWithName(HREF)
                    ?.removePrefix("/")
                    ?.run { URL(config.visualJournalism.url + this) }
        } catch (exception: MalformedURLException) {
            // A malformed URL gives null here, which makes parse return null and makes isClickable
            // false.
            return null
        }
    }

    /**
     * A link is attached only when the URL can be rebuilt and the clickable flag is set. Otherwise
     * the image has no link.
     */
    private fun createLink(node: Node) = buildVisualJournalismUrl(node)
            ?.takeIf { isClickable(node) }
            ?.let { Link(it, WEB, shareUrl = shareUrl) }

    /**
     * toBoolean is true only for "true" in any letter case. A missing parameter counts as false.
     */
    private fun isClickable(node: Node) = resolvePathUrl(node)?.let { getQueryParam(it, QUERY_PARAM_CLICKABLE)?.toBoolean() } ?: false

    private fun buildVisualJournalismUrl(node: Node) = resolvePathUrl(node)
            ?.run { toURI() }
            ?.run { URI(scheme, authority, path, null, null).toString() + VJ_URL_SUFFIX }

    private fun getQueryParam(url: URL, name: String): String? {
        val params = HashMap<String, String>()
        // Values stay percent-encoded. Pairs without "=" are skipped, anything after a second "="
        // is dropped, and a repeated name keeps its last value.
        url.query?.split("&")?.forEach {
            val kv = it.split("=")
            if (kv.size > 1) {
                params[kv[0]] = kv[1]
            }
        }
        return params[name]
    }
}
