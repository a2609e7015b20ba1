/*
 * Fetches cold-state topics from the injected URL through the data service, then maps the raw data
 * to a ColdStateResponse. Both the fetch and the mapping outcome are returned wrapped in a Result.
 */
package uk.co.quarator.chrysalis.search.domain

import android.content.Context
import javax.inject.Inject
import kotlin.Result
import uk.co.quarator.chrysalis.search.data.TopicsDataMapper
import uk.co.quarator.chrysalis.search.dataservices.TopicsDataService
import uk.co.quarator.chrysalis.search.model.ColdStateResponse
import uk.co.quarator.chrysalis.search.network.UnknownDataMappingException
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData

internal class SearchTopicsListProviderImpl @Inject constructor(
    private val dataService: TopicsDataService<ColdStateResponseData>,
    private val topicsDataMapper: TopicsDataMapper<ColdStateResponse>,
    private val url: String,
    private val context: Context
) : SearchTopicsListProvider {
    override suspend fun getColdStateTopics(): Result<ColdStateResponse?> {
        return dataService.getData(url)
            .mapCatching { topicsDataMapper.mapDataResponseToDisplayItems(it).getOrElse { throw UnknownDataMappingException } }
    }

    companion object {
        const val DUMMY_RESPONSE_FILE = "cold-state-topics-sample-data.json"
    }
}
