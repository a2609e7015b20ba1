package uk.co.quarator.chrysalis.plugin.cell.model

/**
 * Sealed, so every subtype is declared in this file and a `when` over it can be exhaustive without
 * an else branch. Adding a subtype makes such exhaustive `when`s stop compiling until they handle
 * it. The data classes compare by value, so two methods with equal fields are equal. NoWidth holds
 * no state, so one shared object serves.
 */
sealed class ImageSizingMethod {
    /**
     * Sizing method where the renderer takes the available width of its view and decides what image size
     * would fill that width best.
     *
     * @property expectsWidth whether the container view expects to be width - oriented.
     *     eg. a carousel will expect to be width - oriented if they fit their items to whatever their width is,
     *     whereas if they fit their items to what whatever their height is it will not expected to be
     *     width - oriented.
     *
     * @property supportedWidths - restricts the image to the specified pixel widths.
     */
    data class Legacy(
            val expectsWidth: Boolean,
            val supportedWidths: List<Int>? = null
    ) : ImageSizingMethod()

    /** Image size variant is selected based on an exact pixel value which the renderer provides.
     *
     * @property widthToken a token that the renderer can use in the template URL to hint at what width would be best.
     */
    data class ExactWidth(val widthToken: String) : ImageSizingMethod()

    /**
     * An image is loaded with a pixel width that is a multiple of the specified number.
     */
    data class WidthMultipleOf(
            val widthToken: String,
            val multipleOf: Int) : ImageSizingMethod()

    /**
     * Image size variant is selected from a list of discrete pixel values which the renderer provides.
     *
     * @property widthToken a token that the renderer can use in the template URL to hint at what width would be best.
     * @property widths is a list of discrete pixel values which the image source supports.
     * The nearest value to the supplied pixel is selected for the image size.
     */
    data class SpecificWidths(val widthToken: String, val widths: List<Int>) : ImageSizingMethod()

    /** No width is supplied at all, the renderer decides. */
    object NoWidth : ImageSizingMethod()
}
