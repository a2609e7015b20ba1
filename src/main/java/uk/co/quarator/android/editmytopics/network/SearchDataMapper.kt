/*
 * Maps a SearchResponse into a list of SearchTopicData, wrapped in a Result.
 * mapDataResponseToDisplayItems checks the response type. A SearchResponse has its results passed
 * to mapResultsToTopics, which keeps only entries with both a non-empty uri and a non-empty title
 * and marks each one UNFOLLOWED. Any other type yields a failure carrying
 * UnknownDataMappingException.
 */
package uk.co.quarator.android.editmytopics.network

import uk.co.quarator.android.dataprovider.UnknownDataMappingException
import uk.co.quarator.android.editmytopics.follows.DataMapper
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

class SearchDataMapper : DataMapper<List<SearchTopicData>> {
    private fun mapResultsToTopics(data: List<SearchResultResponse>): List<SearchTopicData> {
        val topics = mutableListOf<SearchTopicData>()
        data.forEach { searchResultResponse ->
            val uri = searchResultResponse.uri ?: ""
            val title = searchResultResponse.title ?: ""
            if (uri.hasUriAndTitle(title)) {
                topics.add(
                    SearchTopicData(
                        uri = uri,
                        title = title,
                        description = searchResultResponse.synopsis,
                        followState = FollowState.UNFOLLOWED
                    )
                )
            }
        }
        return topics.toList()
    }

    private fun String.hasUriAndTitle(title: String): Boolean = (this.isNotEmpty() && title.isNotEmpty())

    override fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<List<SearchTopicData>> {
        return when (response) {
            is SearchResponse -> Result.success(mapResultsToTopics(response.results))
            else -> Result.failure(UnknownDataMappingException)
        }
    }
}
