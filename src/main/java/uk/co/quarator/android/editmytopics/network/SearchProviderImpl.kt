/*
 * Fetches topic search results for a query and returns them as SearchTopicData.
 * TopicsSearchUrlTransformer combines the configured URL, API key and query, and dataService
 * fetches the result. A successful response goes to the injected mapper. Failures from fetching or
 * mapping come back as Result.failure rather than being thrown.
 */
package uk.co.quarator.android.editmytopics.network

import uk.co.quarator.android.dataprovider.MyTopicsDataService
import uk.co.quarator.android.editmytopics.follows.DataMapper
import uk.co.quarator.android.editmytopics.follows.SearchTopicData
import uk.co.quarator.android.editmytopics.search.SearchProvider

class SearchProviderImpl(
    private val dataService: MyTopicsDataService<SearchResponse>,
    private val myNewsTopicsSearchUrl: String,
    private val myNewsTopicsSearchApiKey: String,
    private val searchDataMapper: DataMapper<List<SearchTopicData>>,
) : SearchProvider {

    override suspend fun fetchSearchResults(searchQuery: String): Result<List<SearchTopicData>> {
        val searchUrlReady = TopicsSearchUrlTransformer().invoke(url = myNewsTopicsSearchUrl, apiKey = myNewsTopicsSearchApiKey, query = searchQuery)
        val searchResultResponse = dataService.getData(searchUrlReady)
        return if (searchResultResponse.isSuccess) {
            // runCatching turns a mapping failure, rethrown by getOrThrow, back into a failed
            // Result.
            runCatching {
                val response = searchResultResponse.getOrThrow()
                searchDataMapper.mapDataResponseToDisplayItems(response).getOrThrow()
            }
        } else {
            Result.failure(searchResultResponse.exceptionOrNull()!!) // we know if this isn't a success it will be a failure and therefore have the exception
        }
    }
}
