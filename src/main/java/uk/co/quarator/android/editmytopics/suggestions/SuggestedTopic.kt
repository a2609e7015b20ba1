/*
 * Immutable suggested topic with a resource ID, title, optional hint and follow state.
 */
package uk.co.quarator.android.editmytopics.suggestions

import uk.co.quarator.android.editmytopics.follows.FollowState

data class SuggestedTopic(
    val resourceId: String,
    val title: String,
    val hint: String?,
    val followState: FollowState
)
