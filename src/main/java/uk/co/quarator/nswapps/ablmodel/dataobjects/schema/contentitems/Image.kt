package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ImageSource
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * An image, with the link it opens and its metadata where there are any.
 */
@Serializable
@SerialName("Image")
@Keep
data class Image(
    val source: ImageSource,
    val link: Link? = null,
    val metadata: ImageMetadata? = null,
) : ContentItem
