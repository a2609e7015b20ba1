package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

/**
 * The image set of one topic: its resource id and the image shown for it.
 */
data class TopicsCarouselImages(
    val resourceId: String,
    val image: ImageType
)
