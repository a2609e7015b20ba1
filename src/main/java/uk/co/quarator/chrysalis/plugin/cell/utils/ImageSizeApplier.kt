/*
 * Rewrites an image URL so it asks for a width that suits the cell being drawn. transform chooses
 * a strategy from the ImageSizingMethod subtype. Most helpers put a computed number in place of
 * the method's width token, Legacy hands the URL to StaticImageTransformer, and NoWidth returns
 * the URL unchanged.
 */
package uk.co.quarator.chrysalis.plugin.cell.utils

import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod.ExactWidth
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod.Legacy
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod.NoWidth
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod.SpecificWidths
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod.WidthMultipleOf
import uk.co.quarator.rubik.plugin.util.StaticImageTransformer

object ImageSizeApplier {
    private fun applyExactWidth(
        widthMethod: ExactWidth,
        url: String,
        width: Int
    ): String =
        url.replace(widthMethod.widthToken, width.toString())

    private fun applyLegacy(
        legacy: Legacy,
        url: String,
        width: Int,
        densityDpi: Int
    ): String =
        if (legacy.expectsWidth) StaticImageTransformer.transform(url, width, legacy.supportedWidths, densityDpi)
        else url

    /**
     * Picks the smallest listed width strictly above the requested one, falling back to the
     * largest listed width. With widths 320, 640 and 1024, width 500 gives 640, width 640 gives
     * 1024, and width 2000 also gives 1024.
     */
    private fun applySpecificWidths(
        widths: SpecificWidths,
        url: String,
        width: Int
    ): String {
        val applicableWidths = widths.widths.filter { it > width }.sorted()
        val greatestWidth =
            if (applicableWidths.isNotEmpty()) applicableWidths.first()
            else widths.widths.max()
        return url.replace(widths.widthToken, greatestWidth.toString())
    }

    /**
     * Rounds up to the next multiple, and an exact multiple still moves up a step: with multipleOf
     * 100, width 250 gives 300 and width 300 gives 400. A multipleOf of zero throws
     * ArithmeticException from the integer division.
     */
    private fun applyWidthMultipleOf(
        widthMethod: WidthMultipleOf,
        url: String,
        width: Int
    ): String =
        ((width / widthMethod.multipleOf) + 1)
            .let { it * widthMethod.multipleOf }
            .let { url.replace(widthMethod.widthToken, it.toString()) }

    /**
     * The when has no else branch, so a new ImageSizingMethod subtype will not compile until it is
     * handled here. Only Legacy uses densityDpi.
     */
    internal fun transform(
        url: String,
        width: Int,
        sizingMethod: ImageSizingMethod,
        densityDpi: Int
    ): String =
        when (sizingMethod) {
            is Legacy -> applyLegacy(sizingMethod, url, width, densityDpi)
            is ExactWidth -> applyExactWidth(sizingMethod, url, width)
            is SpecificWidths -> applySpecificWidths(sizingMethod, url, width)
            is WidthMultipleOf -> applyWidthMultipleOf(sizingMethod, url, width)
            is NoWidth -> url
        }
}
