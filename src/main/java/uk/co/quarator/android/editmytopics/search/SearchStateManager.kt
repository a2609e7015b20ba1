/*
 * Reduces a search action to a new result list: the input is copied, and only the entry at the
 * action's position is replaced with one whose follow state is followed or unfollowed.
 */
package uk.co.quarator.android.editmytopics.search

import uk.co.quarator.android.editmytopics.follows.FollowState

class SearchStateManager {
    fun searchReducer(searchAction: SearchAction, searchedItemResults: List<SearchedItemResult>): List<SearchedItemResult> {
        // Working on a copy leaves the caller's list unmodified; the returned list is a fresh
        // mutable list.
        val itemsFromSearch = mutableListOf<SearchedItemResult>().apply {
            addAll(searchedItemResults)
        }

        when (searchAction) {
            is SearchAction.Follow -> {
                // An out-of-range position throws IndexOutOfBoundsException here, before any entry
                // is replaced.
                val searchedItemResult: SearchedItemResult = searchedItemResults[searchAction.position]
                itemsFromSearch[searchAction.position] = SearchedItemResult(
                    searchedItemResult.uri,
                    searchedItemResult.title,
                    searchedItemResult.hint,
                    FollowState.FOLLOWED
                )
            }
            is SearchAction.Unfollow -> {
                val searchedItemResult: SearchedItemResult = searchedItemResults[searchAction.position]
                itemsFromSearch[searchAction.position] = SearchedItemResult(
                    searchedItemResult.uri,
                    searchedItemResult.title,
                    searchedItemResult.hint,
                    FollowState.UNFOLLOWED
                )
            }
        }

        return itemsFromSearch
    }
}
