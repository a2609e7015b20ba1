package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.MediaSource

/**
 * A playable media item, with its placeholder image and metadata.
 */
@Serializable
@SerialName("Media")
@Keep
data class Media(
    val source: MediaSource,
    val image: Image? = null,
    val metadata: MediaMetadata? = null,
) : ContentItem
