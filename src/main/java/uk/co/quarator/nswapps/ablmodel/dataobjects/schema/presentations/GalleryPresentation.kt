package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens a gallery at the picture with itemId.
 */
@Serializable
@SerialName("GALLERY")
@Keep
data class GalleryPresentation(
    val itemId: String,
) : Presentation
