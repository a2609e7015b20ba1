/*
 * Immutable search result holding a URI, title, optional hint and follow state.
 */
package uk.co.quarator.android.editmytopics.search

import uk.co.quarator.android.editmytopics.follows.FollowState

data class SearchedItemResult(
    val uri: String,
    val title: String,
    val hint: String?,
    val followState: FollowState
)
