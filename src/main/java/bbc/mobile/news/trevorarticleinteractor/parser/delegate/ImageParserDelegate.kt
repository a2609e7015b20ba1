package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.Relation
import bbc.mobile.news.trevorarticleinteractor.model.RelationContent
import bbc.mobile.news.trevorarticleinteractor.parser.NodeSource
import bbc.mobile.news.trevorarticleinteractor.parser.ParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.attributeWithName
import java.net.URL
import java.util.Locale
import kotlin.math.round
import uk.co.quarator.rubik.articleinteractor.model.ArticleData
import uk.co.quarator.rubik.articleinteractor.model.ImageMetadata
import uk.co.quarator.rubik.articleinteractor.model.ImageSource
import uk.co.quarator.rubik.articleinteractor.model.Link
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.EXTERNAL
import uk.co.quarator.rubik.articleinteractor.model.Link.Destination.GALLERY

class ImageParserDelegate(private val config: ArticleConfig) : ParserDelegate {

    private companion object {
        const val ID = "id"
        const val IMAGE = "image"
        private val excludedCopyrightHolders = listOf("bbc")
    }

    override fun isForType(source: NodeSource): Boolean {
        return source.nodeNameMatches(IMAGE)
    }

    override fun parse(source: NodeSource, relations: List<Relation>, cpsId: String): ArticleData? {
        // Returns null when the node is absent, has no id attribute, or no image relation carries
        // that id.
        return source.node?.attributeWithName(ID)?.let { id ->
            relations.findImageContent(id)?.let {
                createArticleData(it, cpsId)
            }
        }
    }

    private fun createArticleData(content: RelationContent, articleId: String): ArticleData {
        // A social embed wins whenever one is produced. If embedLink exists but yields no embed,
        // the Image is still built, and its link points externally to that embedLink unless the
        // image is a placeholder.
        return content.findSocialEmbed() ?: ArticleData.Image(
                source = content.toImageSource(),
                link = content.createLink(articleId),
                metadata = ImageMetadata(content.altText, content.caption, content.copyrightHolderFor())
        )
    }

    private fun RelationContent.findSocialEmbed(): ArticleData.SocialEmbed? = embedLink?.let { parseSocialEmbed(it) }

    private fun parseSocialEmbed(link: String) = URL(link).let {
        // The host must equal the string exactly, so any other host, including subdomains, gives
        // null and falls back to an Image.
        when (it.host) {
            "twitter.com" -> createTwitterEmbed(it)
            else -> null
        }
    }

    /**
     * The placeholder check runs first, so a placeholder gets no link even when embedLink is set.
     * For example, height 4 gives null.
     */
    private fun RelationContent.createLink(articleId: String): Link? = when {
        isPlaceholder(height, id) -> null
        embedLink != null -> Link(embedLink, EXTERNAL)
        else -> Link(id, GALLERY, articleId = articleId)
    }

    private fun List<Relation>.findImageContent(id: String): RelationContent? {
        // Only the first relation whose primary type and content id both match is used, so later
        // relations with the same id are ignored.
        return this
                .firstOrNull { it.primaryType == "bbc.mobile.news.image" && it.content.id == id }
                ?.content
    }

    fun createImageSource(content: RelationContent): ImageSource {
        // The ratio comes from the relation's own dimensions. For example, 976 by 549 gives
        // 1.7778, which is stored as 1.78.
        val aspectRatio = calculateAspectRatio(content.width, content.height)
        val imageUrl = when {
            // Verticals images take their URL from the href, while all others append the id to the
            // configured image base URL.
            content.isVerticalsSite() -> buildResizableUrl(content.id, content.href)
            else -> config.image.url + content.id
        }
        return ImageSource(
                imageUrl,
                expectsWidth = true,
                aspectRatio = aspectRatio,
                supportedWidths = config.image.supportedImageWidths,
                height = content.height,
                width = content.width
        )
    }

    private fun calculateAspectRatio(width: Int, height: Int): Float {
        // Float division means a height of 0 gives Infinity, or NaN when the width is also 0,
        // rather than throwing.
        val aspectRatio = width / height.toFloat()
        return aspectRatio.roundToHundredths()
    }

    /**
     * Scales, rounds to a whole number, then scales back. For example, 1.7778 becomes 177.78, then
     * 178, then 1.78.
     */
    private fun Float.roundToHundredths() = round(this * 100) / 100

    private fun RelationContent.isVerticalsSite() = site == "/verticals"

    // Strips the size segment from the href and appends a width-templated path
    private fun buildResizableUrl(imageUrl: String, href: String): String {
        // Only the text before the first size segment is kept. For example,
        // ".../img/width/800/a.jpg" keeps ".../img" and becomes ".../img/wm/width/{width}/" plus
        // the id. An href with no size segment is kept whole.
        val prefix = href.split(Regex("(/width)|(/height)|(/original)")).first()
        return "$prefix/wm/width/{width}/$imageUrl"

    }

    private fun RelationContent.toImageSource(): ImageSource = createImageSource(this)

    private fun createTwitterEmbed(url: URL): ArticleData.SocialEmbed? {
        return if (isTwitterEmbedEnabled()) {
            // The embed id is the last path segment, so "/user/status/123" gives "123". A trailing
            // slash would give an empty id.
            ArticleData.SocialEmbed(
                    type = ArticleData.SocialEmbed.Type.TWITTER,
                    id = url.path.split("/").last(),
                    url = url.toString()
            )
        } else null
    }

    private fun RelationContent.copyrightHolderFor(): String? {
        // The holder is kept only off the verticals site and when its lowercase form is not in the
        // excluded list. A null holder passes the check and simply returns null.
        return if (!isVerticalsSite() && !excludedCopyrightHolders.contains(copyrightHolder?.lowercase(Locale.ROOT))) {
            copyrightHolder
        } else null
    }

    /**
     * The flag must be exactly true. A missing key or any other value disables Twitter embeds.
     */
    private fun isTwitterEmbedEnabled() = config.featureConfig.featureSet["socialEmbedTwitter"] == true

    /**
     * An image is a placeholder if it is shorter than 10 or its id contains "grey_line".
     */
    private fun isPlaceholder(height: Int, id: String) = height < 10 || id.contains("grey_line")
}
