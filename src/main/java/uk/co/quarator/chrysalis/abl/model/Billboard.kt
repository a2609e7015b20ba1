/*
 * Billboard content item holding a list of story promos, serialized under the Billboard tag.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Billboard")
@Keep
data class Billboard(val items: List<StoryPromo>) : ContentItem
