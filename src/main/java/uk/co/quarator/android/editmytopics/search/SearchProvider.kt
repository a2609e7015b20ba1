package uk.co.quarator.android.editmytopics.search

import uk.co.quarator.android.editmytopics.follows.SearchTopicData

/**
 * Searches the topics that can be followed.
 */
interface SearchProvider {
    suspend fun fetchSearchResults(searchQuery: String): Result<List<SearchTopicData>>
}
