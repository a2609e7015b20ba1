/*
 * Rewrites the width token in an image URL in a way chosen by the type of the sizing method.
 */
package uk.co.quarator.rubik.plugin.util.image

import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod
import uk.co.quarator.rubik.plugin.util.transformImageUrl

/**
 * Smart casts select the matching overload below. Any other method type returns the URL unchanged.
 */
fun String.transform(
    width: Int,
    method: ImageSizingMethod
) = when (method) {
    is LegacyMethod -> this.transform(width, method)
    is ExactWidthMethod -> this.transform(width, method)
    is SpecificWidthsMethod -> this.transform(width, method)
    is WidthMultipleOfMethod -> this.transform(width, method)
    else -> this
}

internal fun String.transform(
    width: Int,
    method: ExactWidthMethod
) = replace(
    oldValue = method.widthToken,
    newValue = width.toString()
)

internal fun String.transform(
    width: Int,
    method: LegacyMethod
) = if (method.expectsWidth) {
    // Only when expectsWidth is set does the URL go through transformImageUrl, with the %s%s and
    // {width} transformers.
    transformImageUrl(
        url = this,
        transformers = listOf(
            LegacyImageTransformer(width, method.supportedWidths),
            MoiraImageTransformer(width, method.supportedWidths)
        )
    )
} else {
    this
}

/**
 * The result is the next multiple strictly above width. Width 1000 with multipleOf 256 gives (3 +
 * 1) * 256 = 1024, and width 1024 gives 1280.
 */
internal fun String.transform(
    width: Int,
    method: WidthMultipleOfMethod
) = replace(
    oldValue = method.widthToken,
    newValue = ((width / method.multipleOf + 1) * method.multipleOf).toString()
)

/**
 * The result is the first entry larger than width in list order, or else the largest entry. Widths
 * [320, 640, 1280] give 1280 for 700 and also for 1500.
 */
internal fun String.transform(
    width: Int,
    method: SpecificWidthsMethod
) = replace(
    oldValue = method.widthToken,
    newValue = (method.widths.firstOrNull { it > width }
        ?: method.widths.maxOrNull()).toString()
)
