package uk.co.quarator.uas.serverModels

import kotlinx.serialization.Serializable

/**
 * One page of activities, with its links.
 */
@Serializable
data class UASResponse(
    val uasServerActivityEvents: List<UASServerActivityEvent> = emptyList(),
    val links: List<Link>? = null
)
