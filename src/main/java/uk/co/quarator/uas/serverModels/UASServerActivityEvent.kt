package uk.co.quarator.uas.serverModels

import kotlinx.serialization.Serializable

/**
 * An activity as UAS returns it.
 */
@Serializable
data class UASServerActivityEvent(
    val resourceDomain: String? = null,
    val resourceType: String,
    val resourceId: String,
    val action: String? = null,
    val created: String? = null,
    val metaData: HashMap<String, String>? = null
)
