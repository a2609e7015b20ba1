package uk.co.quarator.rubik.articleinteractor.model

/**
 * expectsWidth: the url is a template that needs a width, picked from supportedWidths.
 */
@Deprecated(message = "To be replaced by corresponding usecases model")
data class ImageSource(
    val url: String,
    val expectsWidth: Boolean = false,
    val aspectRatio: Float? = null,
    val width: Int? = null,
    val height: Int? = null,
    val supportedWidths: List<Int>? = null
)
