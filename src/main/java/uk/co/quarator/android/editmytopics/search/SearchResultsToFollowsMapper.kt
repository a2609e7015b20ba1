/*
 * Converts search results into Follow items, one per result in the same order, carrying the URI as
 * resourceId plus title, hint and state.
 */
package uk.co.quarator.android.editmytopics.search

import uk.co.quarator.android.editmytopics.follows.Follow

fun List<SearchedItemResult>.toFollowItems(): List<Follow> {
    return this.map { searchedItemResult ->
        Follow(
            resourceId = searchedItemResult.uri,
            title = searchedItemResult.title,
            hint = searchedItemResult.hint,
            followState = searchedItemResult.followState
        )
    }
}
