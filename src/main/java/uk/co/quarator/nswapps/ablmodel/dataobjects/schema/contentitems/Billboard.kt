package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promos shown as a billboard.
 */
@Serializable
@SerialName("Billboard")
@Keep
data class Billboard(
    val items: List<StoryPromo>,
) : ContentItem
