/*
 * Helpers shared by the link mappers: finding a swipe item's position, reading tracking labels
 * with empty-string fallbacks, and looking up a presentation's swipeable group.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import uk.co.quarator.chrysalis.abl.rubikdomain.SwipePresentation
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableItemRubik
import uk.co.quarator.rubik.content.link.Link

/**
 * An unmatched id gives -1, which is coerced to 0 so the first item is selected.
 */
internal fun indexOfSwipeItem(
    swipeableItemRubiks: List<SwipeableItemRubik>,
    presentation: SwipePresentation
) = swipeableItemRubiks
    .indexOfFirst { it.swipeItemId == presentation.swipeItemId }
    .coerceAtLeast(0)

internal fun List<Link>.rendererLinkPayload(label: String): String =
    firstOrNull()?.let { link ->
        link.payloads.firstOrNull()?.payloads?.get(label) ?: ""
    } ?: ""

/**
 * The receiver may be null. A null item, or a missing event, tracker list, payload or key, yields
 * an empty string.
 */
internal fun SwipeableItemRubik?.swipeItemPayload(label: String): String =
    this?.trackedEvents?.firstOrNull()?.let { trackedEvent ->
        trackedEvent.trackers?.firstOrNull()?.payloads?.get(label) ?: ""
    } ?: ""

/**
 * Returns null when the receiver is null or when no group matches the presentation's group id.
 */
internal fun List<SwipeableContentRubik>?.swipeableItemsForPresentation(presentation: SwipePresentation) =
    this?.find { it.groupId == presentation.swipeableGroupId }?.swipeableItemsRubik
