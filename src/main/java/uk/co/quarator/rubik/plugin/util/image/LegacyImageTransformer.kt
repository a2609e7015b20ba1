/*
 * Replaces every %s%s token in an image URL with the width that findBestFitWidth picks from width
 * and the optional supported widths. The URL must contain the token and be longer than it.
 */
package uk.co.quarator.rubik.plugin.util.image

internal class LegacyImageTransformer(
    private val width: Int,
    private val supportedWidths: List<Int>?
) : ImageUrlTransformer {

    override fun supports(url: String): Boolean = url.length > widthToken.length
        && url.contains(widthToken)

    override fun transform(url: String): String =
        url.replace(
            widthToken,
            findBestFitWidth(width, supportedWidths).toString()
        )

    companion object {
        private const val widthToken = "%s%s"
    }
}
