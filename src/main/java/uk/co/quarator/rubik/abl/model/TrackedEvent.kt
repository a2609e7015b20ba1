/*
 * An event name with a list of trackers that may be null.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class TrackedEvent(
    val event: String,
    val trackers: List<Tracker>? = null
)
