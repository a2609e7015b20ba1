/*
 * Turns schema topic section and item data into search model objects for the search screen. A
 * section maps each of its items, and each item maps its schema link into a content link through
 * the private link mapper, so the whole tree is converted in one call.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.search.model.SearchTopicItem
import uk.co.quarator.chrysalis.search.model.SearchTopicSection
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicItemData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TopicSectionData
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation

internal fun TopicSectionData.mapToTopicSection() = SearchTopicSection(
    type = "TopicSection",
    id = id,
    title = title,
    topicList = topicList.map { topicItem -> topicItem.mapToTopicItem() }
)

internal fun TopicItemData.mapToTopicItem() = SearchTopicItem(
    type = "TopicItem",
    id = id,
    title = title,
    link = link.mapToLink()
)

/**
 * Only the first destination is used. With no destination the uri is empty, and a missing
 * presentation falls back to SingleRendererPresentation(false). Null trackers are dropped before
 * they are converted to payloads.
 */
private fun Link.mapToLink() = uk.co.quarator.rubik.content.link.Link(
    destination = with(destinations.firstOrNull()) {
        uk.co.quarator.rubik.content.link.Destination(
            uri = this?.url ?: "",
            presentation = this?.presentation?.toEntity()
                ?: SingleRendererPresentation(false)
        )
    },
    payloads = trackers.filterNotNull().map { it.toEntity() }
)
