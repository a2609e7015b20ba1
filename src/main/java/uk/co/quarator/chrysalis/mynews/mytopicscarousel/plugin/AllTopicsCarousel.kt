package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

import uk.co.quarator.chrysalis.mynews.mytopicscarousel.SportFollow

/**
 * What one load of the carousel gives: the topic images and the followed topics (null when the
 * load gave no follow list).
 */
data class AllTopicsCarousel(
    val images: List<TopicsCarouselImages>,
    val followed: List<SportFollow>?
)
