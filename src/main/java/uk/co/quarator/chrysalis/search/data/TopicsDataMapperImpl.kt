/*
 * Turns a parsed cold-state topics response into the sections and topics the search screen shows.
 * Only a ColdStateResponseData is accepted, and each entry is converted by its kind.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.search.model.ColdStateResponse
import uk.co.quarator.chrysalis.search.network.UnknownDataMappingException
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicItemData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicSectionData

/**
 * Has no state, so one instance can map any number of responses.
 */
class TopicsDataMapperImpl : TopicsDataMapper<ColdStateResponse> {

    /**
     * Any response other than ColdStateResponseData fails with UnknownDataMappingException.
     * Sections and single topics keep their order; entries of another kind are dropped.
     */
    override fun <DataResponse> mapDataResponseToDisplayItems(response: DataResponse): Result<ColdStateResponse> =
        when (response) {
            is ColdStateResponseData -> Result.success(
                ColdStateResponse(
                    items = response.items.mapNotNull { item ->
                        when (item) {
                            is TopicSectionData -> item.mapToTopicSection()
                            is TopicItemData -> item.mapToTopicItem()
                            else -> null
                        }
                    },
                    trackers = response.trackers?.filterNotNull()?.map { it.toEntity() }
                )
            )
            else -> Result.failure(UnknownDataMappingException)
        }
}
