/*
 * Produces the image source for a My News item. The sizing method expects a width only when the
 * policy lists supported widths. The URL comes from the content's first image relation: on the
 * "/verticals" site it is rebuilt from the image href with a width placeholder, and otherwise the
 * endpoint URI is joined to the image id.
 */
package bbc.mobile.news.v3.fragments.mynews

import bbc.mobile.news.v3.model.content.ItemContent
import bbc.mobile.news.v3.model.content.ItemImage
import bbc.mobile.news.v3.model.content.TrevorItem
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.sizing.LegacyMethod

object MyNewsImageSourceBuilder {
    fun buildImageSource(content: ItemContent, policyConfig: PolicyConfig): Image.Source {
        val url = resolveImageUrl(content, policyConfig.imageEndpoint)
        return Image.Source(
                url = url,
                sizingMethod = LegacyMethod(
                        expectsWidth = policyConfig.supportedImageWidths != null,
                        supportedWidths = policyConfig.supportedImageWidths
                )
        )
    }

    private fun resolveImageUrl(content: ItemContent, config: EndpointConfig): String {
        val item = content.findImageRelation()
        item?.let {
            val imageUrl = if (content.site == "/verticals") {
                buildVerticalsUrl(item.getId(), item.getHref())
            } else {
                buildFallbackUrl(item, config)
            }
            imageUrl?.let { return it }
        }
        // Reached only when the content has no image relation, so the content's own id goes after
        // the endpoint URI.
        return buildFallbackUrl(content, config)
    }

    private fun buildFallbackUrl(item: TrevorItem, config: EndpointConfig) = config.uri + item.getId()

    // Keeps the href up to its size segment and appends a width placeholder followed by the image id
    private fun buildVerticalsUrl(id: String, href: String): String {
        // For example, "a/b/width/240/c" splits at "/width", keeping "a/b" before
        // "/width/{width}/" and the id. An href with none of these segments is kept whole.
        val originSplit = href.split(Regex("""(/width)|(/height)|(/original)"""))
        return originSplit.first() + "/width/{width}/" + id
    }

    private fun ItemContent.findImageRelation(): ItemImage? {
        // The first relation with the image primary type is cast to ItemImage.
        return this.getRelations().firstOrNull { it.getPrimaryType() == "bbc.mobile.news.image" }?.getContent() as ItemImage?
    }
}
