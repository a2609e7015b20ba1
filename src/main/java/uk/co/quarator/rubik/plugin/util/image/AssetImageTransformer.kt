/*
 * Replaces every [size] token in an image URL with asDimension's value for the screen density. A
 * URL that is only the token itself is not supported.
 */
package uk.co.quarator.rubik.plugin.util.image

internal class AssetImageTransformer(private val screenDensity: Int) : ImageUrlTransformer {

    override fun supports(url: String): Boolean = url.length > urlTemplateToken.length
        && url.contains(urlTemplateToken)

    override fun transform(url: String): String = url.replace(
        urlTemplateToken,
        asDimension(density = screenDensity)
    )

    companion object {
        private const val urlTemplateToken = "[size]"
    }
}
