/*
 * Defines the serializable activity body that is posted to UAS, and how a UASFollow converts into
 * it.
 */
package uk.co.quarator.uas.serverModels

import kotlinx.serialization.Serializable
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.follows.UASFollow

/**
 * An activity as it is posted to UAS.
 */
@Serializable
data class UASActivityEvent(
    val resourceDomain: String,
    val resourceType: String,
    val resourceId: String,
    val action: String? = null,
    val metaData: HashMap<String, String>? = null
) {
    /**
     * Copies a follow into the posted shape: the domain constant becomes its string, so NEWS gives
     * "news", and created is dropped because this class has no such field.
     */
    constructor(follow: UASFollow, resourceDomain: UASDomainFilter.ResourceDomain) :
        this(resourceDomain.value, follow.resourceType, follow.resourceId, follow.action, follow.metaData)
}
