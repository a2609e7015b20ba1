package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.Image

/**
 * Background colour taken from an image.
 */
@Serializable
@SerialName("COLOUR_FROM_IMAGE")
@Keep
data class ColourFromImageCarouselPresentation(
    val sourceImage: Image? = null,
) : CarouselPresentation
