package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens as a grid of pictures.
 */
@Serializable
@SerialName("GRID_GALLERY")
@Keep
data object GridGalleryPresentation : Presentation
