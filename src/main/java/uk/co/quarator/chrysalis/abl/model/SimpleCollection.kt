/*
 * Content item that holds an ordered list of story promos, serialized under the type name
 * SimpleCollection.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("SimpleCollection")
data class SimpleCollection(val items: List<StoryPromo>) : ContentItem
