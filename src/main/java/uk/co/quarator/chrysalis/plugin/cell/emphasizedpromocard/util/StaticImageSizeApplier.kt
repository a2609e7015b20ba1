/*
 * Rewrites an image URL's width placeholder according to the image's sizing method, so the
 * requested image matches the space it is shown in. transform picks one private helper per
 * EmphasisedImageSizingMethod case. Each helper except the Legacy one substitutes a computed width
 * for widthToken. Only the Legacy case uses densityDpi, and it hands the whole job to
 * StaticImageTransformer.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.util

import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.rubik.plugin.util.StaticImageTransformer

internal object StaticImageSizeApplier {

    internal fun transform(
        url: String,
        width: Int,
        sizingMethod: EmphasisedImageSizingMethod,
        densityDpi: Int
    ): String {
        // The when is exhaustive over the sizing cases and has no else branch, so a new case must
        // be given a branch here. NoWidth returns the URL untouched.
        return when (sizingMethod) {
            is EmphasisedImageSizingMethod.Legacy -> transformLegacy(sizingMethod, url, width, densityDpi)
            is EmphasisedImageSizingMethod.ExactWidth -> replaceExactWidth(sizingMethod, url, width)
            is EmphasisedImageSizingMethod.SpecificWidths -> replaceSpecificWidths(sizingMethod, url, width)
            is EmphasisedImageSizingMethod.WidthMultipleOf -> replaceWidthMultiple(sizingMethod, url, width)
            is EmphasisedImageSizingMethod.NoWidth -> url
        }
    }

    /**
     * String.replace swaps every occurrence of the token, and leaves the URL as it is when the
     * token is absent.
     */
    private fun replaceExactWidth(
        widthSizingDefaults: EmphasisedImageSizingMethod.ExactWidth,
        url: String,
        width: Int
    ) = url.replace(widthSizingDefaults.widthToken, "$width")

    /**
     * Worked example: with widths [320, 640, 1080] and width 640, the filter keeps [1080], giving
     * 1080. With width 2000 nothing is larger, so the maximum, 1080, is used.
     */
    private fun replaceSpecificWidths(
        widthSizingDefaults: EmphasisedImageSizingMethod.SpecificWidths,
        url: String,
        width: Int
    ): String {
        // Smallest supported width larger than the requested one, or the largest supported width
        val bestSupportedWidth = widthSizingDefaults.widths
            .filter { it > width }
            .sorted()
            .let { if (it.isEmpty()) widthSizingDefaults.widths.max() else it.first() }
        return url.replace(
            oldValue = widthSizingDefaults.widthToken,
            newValue = "$bestSupportedWidth"
        )
    }

    private fun replaceWidthMultiple(
        widthSizingDefaults: EmphasisedImageSizingMethod.WidthMultipleOf,
        url: String,
        width: Int
    ): String {
        // Integer division rounds down, so adding one always lands on the next multiple strictly
        // above the width. For example, width 300 with multipleOf 100 gives (3 + 1) × 100 = 400,
        // and width 350 also gives 400.
        val bestSupportedWidth = (width / widthSizingDefaults.multipleOf + 1) * widthSizingDefaults.multipleOf
        return url.replace(
            oldValue = widthSizingDefaults.widthToken,
            newValue = "$bestSupportedWidth"
        )
    }

    /**
     * When expectsWidth is false, the URL passes through unchanged. Otherwise the width,
     * supportedWidths and densityDpi go to StaticImageTransformer.
     */
    private fun transformLegacy(
        sizingMethod: EmphasisedImageSizingMethod.Legacy,
        url: String,
        width: Int,
        densityDpi: Int
    ): String = if (sizingMethod.expectsWidth) {
        StaticImageTransformer.transform(url, width, sizingMethod.supportedWidths, densityDpi)
    } else {
        url
    }
}
