/*
 * Describes an image source with optional sizing hints; width and height have no defaults, so
 * callers must pass them, even when null.
 */
package uk.co.quarator.rubik.indexinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class ImageSource(
    val url: String,
    val requiresWidth: Boolean = false,
    val aspectRatio: Float? = null,
    val width: Int?,
    val height: Int?,
    val supportedWidths: ArrayList<Int>? = null
)
