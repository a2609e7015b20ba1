/*
 * Content item shaped like SimpleCollection, a list of story promos, told apart by its
 * SimplePromoGrid serial name.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("SimplePromoGrid")
data class SimplePromoGrid(val items: List<StoryPromo>) : ContentItem
