/*
 * Upserts a search result into a copied list, keyed by URI.
 */
package uk.co.quarator.android.editmytopics.search

class SearchedItemsManager {
    fun searchedItemReducer(searchedItemResult: SearchedItemResult, followablesFromSearch: List<SearchedItemResult>): List<SearchedItemResult> {
        val newList = followablesFromSearch.toMutableList()
        // A match replaces the first entry with that URI in place; otherwise the result is
        // appended at the end.
        followablesFromSearch.firstOrNull { it.uri == searchedItemResult.uri }?.let {
            newList[followablesFromSearch.indexOf(it)] = searchedItemResult
        } ?: newList.add(searchedItemResult)

        return newList
    }
}
