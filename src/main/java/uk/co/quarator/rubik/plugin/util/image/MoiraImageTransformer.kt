/*
 * Replaces every {width} token in an image URL with the width that findBestFitWidth picks from
 * width and the optional supported widths. The URL must contain the token and be longer than it.
 */
package uk.co.quarator.rubik.plugin.util.image

internal class MoiraImageTransformer(
    private val width: Int,
    private val supportedWidths: List<Int>?
) : ImageUrlTransformer {

    override fun supports(url: String): Boolean = url.length > widthTemplate.length
        && url.contains(widthTemplate)

    override fun transform(url: String): String =
        url.replace(
            widthTemplate,
            findBestFitWidth(width, supportedWidths).toString()
        )

    companion object {
        private const val widthTemplate = "{width}"
    }
}
