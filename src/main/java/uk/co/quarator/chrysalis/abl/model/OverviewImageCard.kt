/*
 * Content item carrying one image, serialized under the name OverviewImageCard for polymorphic
 * ContentItem decoding.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("OverviewImageCard")
@Serializable
@Keep
data class OverviewImageCard(
    val image: Image,
) : ContentItem
