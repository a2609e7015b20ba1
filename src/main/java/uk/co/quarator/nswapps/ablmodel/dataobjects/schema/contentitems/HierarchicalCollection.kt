package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promos laid out with the first ones given more room.
 */
@Serializable
@SerialName("HierarchicalCollection")
@Keep
data class HierarchicalCollection(
    val items: List<StoryPromo>,
) : ContentItem
