package uk.co.quarator.rubik.articleinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class ArticleResponse(
    val components: List<ArticleData>,
    val metadata: Metadata
)

/**
 * startingIndex is -1 when no image matches the requested one.
 */
@Deprecated(message = "To be replaced by corresponding usecases model")
data class ArticleGalleryResponse(
    val images: List<ArticleData.Image>,
    val startingIndex: Int
)
