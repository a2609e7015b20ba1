/*
 * Decodes the lowercase strings "followed" and "unfollowed" into the two follow states.
 */
package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FollowStateDTO {
	@SerialName("followed")
	FOLLOWED,

	@SerialName("unfollowed")
	UNFOLLOWED
}
