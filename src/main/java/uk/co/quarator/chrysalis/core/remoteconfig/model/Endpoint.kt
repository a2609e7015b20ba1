package uk.co.quarator.chrysalis.core.remoteconfig.model

import kotlinx.serialization.Serializable

/**
 * An endpoint as the remote config describes it: its url template and how long (in milliseconds)
 * its answers stay fresh.
 */
@Serializable
data class Endpoint(
    val href: String,
    val ttl: Long
)
