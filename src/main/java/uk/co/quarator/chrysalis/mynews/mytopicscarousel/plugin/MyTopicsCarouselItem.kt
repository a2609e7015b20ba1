package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin

/**
 * One followed topic as the carousel shows it. topicUrl is the topic page the item opens.
 */
data class MyTopicsCarouselItem(
    val topicImage: ImageType,
    val topicTitle: String,
    val topicDisambiguationHint: String?,
    val topicUrl: String?,
    val id: String
)
