package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import timber.log.Timber

/**
 * Logs each tap with its place in the carousel. The page analytics of the tap go out separately,
 * as the carousel's ati_v2 track event.
 */
class TopicsCarouselTrackingImpl : TopicsCarouselTracking {
    override fun trackItemClick(
        indexOfItemClicked: Int,
        totalItemsInCarousel: Int,
        topicTitle: String,
        topicDisambiguationHint: String?
    ) {
        val hint = topicDisambiguationHint?.let { " ($it)" }.orEmpty()
        Timber.i("topics carousel click ${indexOfItemClicked + 1}/$totalItemsInCarousel: $topicTitle$hint")
    }
}
