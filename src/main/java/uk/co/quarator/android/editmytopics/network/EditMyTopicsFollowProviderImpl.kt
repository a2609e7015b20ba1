/*
 * Fetches followed items from the data service at a fixed URL and passes a successful response to
 * the injected mapper, whose Result is returned unchanged. On failure, the optional handler
 * receives the exception and URL.
 */
package uk.co.quarator.android.editmytopics.network

import uk.co.quarator.android.dataprovider.MyTopicsDataService
import uk.co.quarator.android.editmytopics.follows.DataMapper
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowedItems

class EditMyTopicsFollowProviderImpl(
    private val dataService: MyTopicsDataService<FollowsResponse>,
    private val url: String,
    private val followedItemsDataMapper: DataMapper<FollowedItems>,
    private val networkFailure: NetworkFailureInterface? = null
) : EditMyTopicsFollowProvider {

    override suspend fun fetchFollowableTopics(): Result<FollowedItems> {
        val result = dataService.getData(url)
        // getOrThrow cannot throw on this path, because the elvis branch runs only when the result
        // holds no exception.
        val exception = result.exceptionOrNull()
            ?: return followedItemsDataMapper.mapDataResponseToDisplayItems(result.getOrThrow())

        // The failure handler may replace the exception; otherwise the original one is reported
        return Result.failure(networkFailure?.networkFetchFailure(exception, url) ?: exception)
    }
}
