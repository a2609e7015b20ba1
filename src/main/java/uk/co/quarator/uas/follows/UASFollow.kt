package uk.co.quarator.uas.follows

import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.serverModels.UASActivityEvent

/**
 * One followed resource. action is "followed" or "unfollowed"; created is the time the server
 * recorded the activity.
 */
data class UASFollow(
    val resourceId: String,
    val resourceType: String,
    val action: String?,
    val created: String?,
    val metaData: HashMap<String, String>?
) {
    constructor(resourceId: String, resourceType: String, metaData: HashMap<String, String>?) :
        this(resourceId, resourceType, null, null, metaData)

    fun toUASActivityEvent(resourceDomain: UASDomainFilter.ResourceDomain): UASActivityEvent =
        UASActivityEvent(this, resourceDomain)
}
