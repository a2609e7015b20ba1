package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * How an image url takes the width to fetch.
 */
sealed class ImageSizingMethod {
    /** One of the listed widths in place of widthToken. */
    data class SpecificWidths(val widthToken: String, val widths: List<Int>) : ImageSizingMethod()

    /** Any multiple of multipleOf between min and max in place of widthToken. */
    data class WidthMultipleOf(val widthToken: String, val multipleOf: Int, val min: Int, val max: Int) :
        ImageSizingMethod()

    /** The exact width wanted in place of widthToken. */
    data class ExactWidth(val widthToken: String) : ImageSizingMethod()

    /** The url as it is. */
    data object NoWidth : ImageSizingMethod()

    /** The older url form with a width path segment. */
    data class Legacy(val expectsWidth: Boolean, val supportedWidths: List<Int>) : ImageSizingMethod()
}
