/*
 * Converts an ABLink into a Link that holds one Destination and all of its mapped Trackers.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker

internal fun ABTracker.toEntity() =
        Tracker(type, payload)

internal fun ABDestination.toEntity() =
        Destination(url, presentation.toEntity())

internal fun ABLink.toEntity(): Link {
    // Only the first destination is kept. first() throws NoSuchElementException if the list is
    // empty.
    val destination = destinations.first().toEntity()
    val trackers = trackers.map { it.toEntity() }

    return Link(destination, trackers)
}
