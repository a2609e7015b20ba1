/*
 * Content item grouping story promos; the list is required but may be empty.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("SimpleCollection")
@Serializable
@Keep
data class SimpleCollection(val items: List<StoryPromo>) : ContentItem
