package uk.co.quarator.chrysalis.abl.rubikdomain

import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.content.link.Link

/**
 * One page of a swipe group: where it leads and the events tracked for it.
 */
data class SwipeableItemRubik(
    val swipeItemId: String,
    val link: Link,
    val trackedEvents: List<TrackedEvent>?
)
