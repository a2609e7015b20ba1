package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image shown on its own in a story.
 */
@Serializable
@SerialName("ImageContainer")
@Keep
data class ImageContainer(
    val image: Image,
) : ContentItem
