package uk.co.quarator.chrysalis.mynews.mytopicscarousel

/**
 * Records taps on the topics carousel.
 */
interface TopicsCarouselTracking {
    fun trackItemClick(
        indexOfItemClicked: Int,
        totalItemsInCarousel: Int,
        topicTitle: String,
        topicDisambiguationHint: String?
    )
}
