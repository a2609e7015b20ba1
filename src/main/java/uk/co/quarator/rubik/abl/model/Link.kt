/*
 * A list of destinations plus trackers; the trackers default to an empty list, not null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Link(
    val destinations: List<Destination>,
    val trackers: List<Tracker> = emptyList()
)
