/*
 * Supplies FollowsResponse data by building one FablDataServiceImpl per instance and forwarding
 * every getData call to it. That service gets a FollowsResponse JSON parser and an
 * AuthNetworkServiceImpl over the HTTP client it is given.
 */
package uk.co.quarator.android.editmytopics.dataservices

import uk.co.quarator.android.dataprovider.MyTopicsDataService
import uk.co.quarator.android.editmytopics.network.AuthNetworkServiceImpl
import uk.co.quarator.android.editmytopics.network.FollowsResponse
import uk.co.quarator.httpclient.BBCHttpClient

class FollowProviderDataService(
    authBBCHttpClient: BBCHttpClient
) : MyTopicsDataService<FollowsResponse> {
    private val followsDataService: FablDataServiceImpl<FollowsResponse> =
        FablDataServiceImpl(
            JsonServiceImpl.create<FollowsResponse>(),
            AuthNetworkServiceImpl(authBBCHttpClient),
        )

    override suspend fun getData(url: String): Result<FollowsResponse> =
        followsDataService.getData(url)

}
