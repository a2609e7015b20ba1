package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The trackers to fire when the named user event happens.
 */
@Serializable
@SerialName("TrackedEvent")
@Keep
data class TrackedEvent(
    val event: String,
    val trackers: List<Tracker>,
)
