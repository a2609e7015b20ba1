/*
 * Gets a URL's body from the NetworkService and maps it through the JsonService. Network failures
 * are returned as they are, and parse errors raised by getOrThrow are caught by mapCatching into a
 * failed Result.
 */
package uk.co.quarator.android.editmytopics.dataservices

import uk.co.quarator.android.dataprovider.MyTopicsDataService
import uk.co.quarator.android.editmytopics.network.NetworkService

class NonFablDataServiceImpl<T>(
    private val jsonService: JsonService<T>,
    private val networkService: NetworkService,
) : MyTopicsDataService<T> {

    override suspend fun getData(url: String): Result<T> =
        networkService.getNetworkResponse(url)
            .mapCatching(::parseResponse)

    private fun parseResponse(data: String): T = jsonService.fromJson(data).getOrThrow()

}
