/*
 * Holds one followable item with its id, title, optional hint and state.
 */
package uk.co.quarator.android.editmytopics.follows

data class Follow(
	val resourceId: String,
	val title: String,
	val hint: String?,
	val followState: FollowState
)
