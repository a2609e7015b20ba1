/*
 * Models a grid of story promos as one content item, serialized under the name SimplePromoGrid.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("SimplePromoGrid")
@Serializable
@Keep
data class SimplePromoGrid(
    val items: List<StoryPromo>
): ContentItem
