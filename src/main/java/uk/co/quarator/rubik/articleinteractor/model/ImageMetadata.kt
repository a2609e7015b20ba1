/*
 * Image text fields, each nullable and defaulting to null, so ImageMetadata() is valid.
 */
package uk.co.quarator.rubik.articleinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class ImageMetadata(
    val altText: String? = null,
    val caption: String? = null,
    val copyrightText: String? = null
)
