package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem

/**
 * A page of content items. Items of a type this app does not know decode as
 * UnrecognisedContentItem; hasAnyUnrecognisedItems tells whether any did.
 */
@Serializable
@SerialName("ContentResponse")
@Keep
data class ContentResponse(
    val items: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker> = emptyList(),
    val extras: List<ResponseExtra>? = null,
) : BaseResponse {
    val hasAnyUnrecognisedItems: Boolean
        get() = items.any { it is UnrecognisedContentItem }
}
