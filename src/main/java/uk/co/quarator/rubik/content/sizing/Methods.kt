package uk.co.quarator.rubik.content.sizing

import kotlinx.parcelize.Parcelize

/**
 * The renderer takes the width of its view; expectsWidth says whether the container is width
 * oriented, and supportedWidths, when given, limits the widths that may be asked for.
 */
@Parcelize
data class LegacyMethod(
    val expectsWidth: Boolean,
    val supportedWidths: List<Int>? = null
) : ImageSizingMethod

/**
 * The renderer puts the exact pixel width in place of widthToken in the url.
 */
@Parcelize
data class ExactWidthMethod(val widthToken: String) : ImageSizingMethod

/**
 * The renderer puts in place of widthToken the nearest of the given pixel widths.
 */
@Parcelize
data class SpecificWidthsMethod(val widthToken: String, val widths: List<Int>) : ImageSizingMethod

/**
 * The renderer puts in place of widthToken a multiple of multipleOf, kept between min and max.
 */
@Parcelize
data class WidthMultipleOfMethod(
    val widthToken: String,
    val multipleOf: Int,
    val min: Int? = null,
    val max: Int? = null
) : ImageSizingMethod

/**
 * The url is used as it is; no width goes into it.
 */
@Parcelize
object NoWidthMethod : ImageSizingMethod

/**
 * A sizing method this app does not know.
 */
@Parcelize
object UnsupportedMethod : ImageSizingMethod
