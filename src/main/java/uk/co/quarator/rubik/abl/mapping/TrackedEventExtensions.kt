/*
 * Maps a tracked event; null trackers stay null, not empty.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.TrackedEvent

fun TrackedEvent.toEntity() = uk.co.quarator.rubik.content.TrackedEvent(
    event = event,
    trackers = trackers?.map { it.toEntity() }
)
