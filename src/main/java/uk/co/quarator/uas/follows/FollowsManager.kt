/*
 * Declares the suspending follow operations. Each returns a Result holding the follow or follows,
 * or the failure, and the second fetchFollows takes UASFilters that narrow the list.
 */
package uk.co.quarator.uas.follows

import uk.co.quarator.uas.filters.UASFilter

/**
 * The signed-in user's follows.
 */
interface FollowsManager {
    suspend fun addFollow(follow: UASFollow): Result<UASFollow>
    suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>>
    suspend fun fetchFollows(): Result<List<UASFollow>>
    suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>>
    suspend fun removeFollow(follow: UASFollow): Result<UASFollow>
}
