package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.TopicsCarouselImages

/**
 * The carousel's data arrived: the topic images and the followed topics (null when the load gave
 * no follow list).
 */
data class TopicsCarouselLoaded(
    val images: List<TopicsCarouselImages>,
    val followed: List<SportFollow>?
) : DataFetchingState()
