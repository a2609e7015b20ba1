/*
 * Overlays follow states from a follows list onto search results, matched by URI.
 */
package uk.co.quarator.android.editmytopics.search

import uk.co.quarator.android.editmytopics.follows.Follow

class CombineDataSourceService {
    fun combine(follows: List<Follow>, searchedItemResults: List<SearchedItemResult>): List<SearchedItemResult> {
        return searchedItemResults.map { searchedItemResult ->
            val matchingFollow = follows.firstOrNull { it.resourceId == searchedItemResult.uri }
            matchingFollow
                ?.takeIf { it.followState != searchedItemResult.followState }
                ?.let { searchedItemResult.copy(followState = it.followState) } ?: searchedItemResult
        }
    }
}
