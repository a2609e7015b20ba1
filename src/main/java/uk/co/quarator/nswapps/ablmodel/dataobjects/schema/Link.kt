package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A link to one or more destinations; readers take the first. Trackers may hold null entries.
 */
@Serializable
@SerialName("Link")
@Keep
data class Link(
    val destinations: List<Destination>,
    val trackers: List<Tracker?> = emptyList(),
)
