/*
 * Serializable response wrapper whose single data field holds a FollowsDataHolder.
 */
package uk.co.quarator.android.editmytopics.network

import kotlinx.serialization.Serializable

@Serializable
data class FollowsResponse(val data: FollowsDataHolder)
