/*
 * Declares a suspending source of followed items that returns failures inside a Result.
 */
package uk.co.quarator.android.editmytopics.follows

interface FollowProvider {
	suspend fun fetchFollows(): Result<FollowedItems>
}
