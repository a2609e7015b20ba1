package uk.co.quarator.rubik.articleinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class ArticleRequest(
    val id: String
)

/**
 * indexId: the id of the image to start the gallery at; null for the first image.
 */
@Deprecated(message = "To be replaced by corresponding usecases model")
data class ArticleGalleryRequest(
    val id: String,
    val indexId: String?
)
