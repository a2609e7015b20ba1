package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

/**
 * A tap on a carousel item: the item, its position and how many items the carousel holds.
 */
data class MyTopicsCarouselEventData(
    val topicsCarouselItem: MyTopicsCarouselItem,
    val indexOfItemClicked: Int,
    val totalItemsInCarousel: Int
)
