/*
 * Search states; loaded and failed keep the query that produced them, while ready, loading and
 * empty results carry no data.
 */
package uk.co.quarator.android.editmytopics

import uk.co.quarator.android.editmytopics.follows.SearchTopicData

sealed class SearchDataState {
    object Ready : SearchDataState()
    object Loading : SearchDataState()
    object EmptyResults : SearchDataState()
    class Loaded(val searchQuery: String, val topics: List<SearchTopicData>) : SearchDataState()
    class Failed(val errorType: ErrorType, val searchQuery: String) : SearchDataState()
}
