/*
 * Two follow states, each read and written as the lowercase string given in its SerialName.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FollowStateDTO {
    @SerialName("followed")
    FOLLOWED,

    @SerialName("unfollowed")
    UNFOLLOWED
}
