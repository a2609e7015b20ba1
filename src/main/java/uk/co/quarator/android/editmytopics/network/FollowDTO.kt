/*
 * Describes one followable item decoded by kotlinx.serialization, where a missing hint, shortLabel
 * or route becomes null.
 */
package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.Serializable

@Serializable
data class FollowDTO(
	val resourceId: String,
	val title: String,
	val hint: String? = null,
	val followState: FollowStateDTO,
	val shortLabel: String? = null,
	val route: String? = null
)
