/*
 * Builds one UASRequesting from the base URL, API key and HTTP client, and shares it among every
 * follows manager this client creates.
 */
package uk.co.quarator.uas

import kotlinx.coroutines.CoroutineDispatcher
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager

class UASClient(
        baseUrl: String,
        apiKey: String,
        httpClient: BBCHttpClient
) {
    private val requesting: UASRequesting = UASRequesting(httpClient, baseUrl, UASRequestDecorator(apiKey))

    /**
     * Convenience overload that passes an empty list of resource filters.
     */
    @Suppress("unused")
    fun createFollowsManager(dispatcher: CoroutineDispatcher, resourceDomain: UASDomainFilter.ResourceDomain): FollowsManager =
            createFollowsManager(dispatcher, emptyList(), resourceDomain)

    fun createFollowsManager(dispatcher: CoroutineDispatcher, resourceFilters: List<UASFilter>, resourceDomain: UASDomainFilter.ResourceDomain): FollowsManager =
            UASFollowsManager(dispatcher, resourceFilters, requesting, resourceDomain)
}
