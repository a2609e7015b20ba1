/*
 * Describes edits to a follow list: follow or unfollow the item at a position, replace the list
 * after reordering, or append items found by search.
 */
package uk.co.quarator.android.editmytopics.follows

sealed class FollowAction {

	data class Follow(val position: Int) : FollowAction()

	data class Unfollow(val position: Int) : FollowAction()

	data class Reorder(val updatedList: List<uk.co.quarator.android.editmytopics.follows.Follow>) : FollowAction()

	data class Append(val followsFromSearch: List<uk.co.quarator.android.editmytopics.follows.Follow>) : FollowAction()
}
