package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * One page of a swipeable group.
 */
data class SwipeItem(
    val swipeItemId: String,
    val link: Link,
    val trackedEvents: List<TrackedEvent> = emptyList(),
)
