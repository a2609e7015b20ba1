/*
 * Groups follows with suggestions, and a missing suggestions key decodes as an empty list.
 */
package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.Serializable

@Serializable
data class FollowsDataHolder(
	val follows: List<FollowDTO>,
	val suggestions: List<FollowDTO> = emptyList()
)
