/*
 * Supplies SearchResponse data by building one NonFablDataServiceImpl per instance and forwarding
 * every getData call to it. That service gets a SearchResponse JSON parser and an
 * AuthNetworkServiceImpl over the HTTP client it is given.
 */
package uk.co.quarator.android.editmytopics.dataservices

import uk.co.quarator.android.dataprovider.MyTopicsDataService
import uk.co.quarator.android.editmytopics.network.AuthNetworkServiceImpl
import uk.co.quarator.android.editmytopics.network.SearchResponse
import uk.co.quarator.httpclient.BBCHttpClient

class SearchProviderDataService(
    authBBCHttpClient: BBCHttpClient
) : MyTopicsDataService<SearchResponse> {
    private val searchDataService: NonFablDataServiceImpl<SearchResponse> =
        NonFablDataServiceImpl(
            JsonServiceImpl.create<SearchResponse>(),
            AuthNetworkServiceImpl(authBBCHttpClient),
        )

    override suspend fun getData(url: String): Result<SearchResponse> =
        searchDataService.getData(url)

}
