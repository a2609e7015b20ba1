/*
 * Rewrites an image URL for a requested width according to the configured sizing method. Legacy
 * methods delegate to the ImageTransformer, token-based methods replace every occurrence of the
 * method's width token with a computed width, and any other method returns the URL unchanged.
 */
package uk.co.quarator.rubik.plugin.util

import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod

class ImageSizeApplier(
    private val imageTransformer: ImageTransformer,
    private val sizingMethod: ImageSizingMethod
) {
    fun transform(url: String, width: Int): String {
        // With multipleOf 100, width 250 gives 300 and width 300 gives 400. With widths [320,
        // 640], width 500 gives 640 and width 700 falls back to the maximum, 640.
        return when (sizingMethod) {
            is LegacyMethod -> transformLegacy(sizingMethod, url, width)
            is ExactWidthMethod -> url.replace(sizingMethod.widthToken, width.toString())
            is SpecificWidthsMethod -> url.replace(sizingMethod.widthToken, specificWidth(sizingMethod, width))
            is WidthMultipleOfMethod -> url.replace(sizingMethod.widthToken, widthMultiple(sizingMethod, width))
            else -> url
        }
    }

    /**
     * When the legacy method expects no width, the URL passes through untouched.
     */
    private fun transformLegacy(legacyMethod: LegacyMethod, url: String, width: Int): String =
        if (!legacyMethod.expectsWidth) url
        else imageTransformer.transform(url, width, legacyMethod.supportedWidths)

    // Smallest listed width above the requested one, or the largest listed width otherwise
    private fun specificWidth(method: SpecificWidthsMethod, width: Int) =
        with(method) { widths.filter { it > width }.sorted().firstOrNull() ?: widths.max() }.toString()

    // Next multiple of multipleOf strictly above the requested width
    private fun widthMultiple(method: WidthMultipleOfMethod, width: Int) =
        with(method) { (width / multipleOf + 1) * multipleOf }.toString()
}
