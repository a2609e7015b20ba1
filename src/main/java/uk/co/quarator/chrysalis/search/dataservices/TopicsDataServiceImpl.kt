/*
 * Fetches the body behind a url through the network service and decodes it into
 * ColdStateResponseData; a failed fetch passes through unchanged, and mapCatching turns a decoding
 * exception into Result.failure as well.
 */
package uk.co.quarator.chrysalis.search.dataservices

import kotlinx.serialization.json.Json
import uk.co.quarator.chrysalis.search.network.NetworkService
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData

class TopicsDataServiceImpl(
    private val networkService: NetworkService,
) : TopicsDataService<ColdStateResponseData> {

    override suspend fun getData(url: String): Result<ColdStateResponseData> =
        networkService.getNetworkResponse(url)
            .mapCatching { json.decodeFromString(ColdStateResponseData.serializer(), it) }

    /**
     * Built once and shared by every call to getData.
     */
    private companion object {
        // Each topic entry names its kind in "type"; fields the model lacks are skipped.
        val json = Json {
            classDiscriminator = "type"
            ignoreUnknownKeys = true
        }
    }
}
