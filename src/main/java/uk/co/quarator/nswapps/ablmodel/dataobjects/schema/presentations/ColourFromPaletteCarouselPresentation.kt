package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Background colour taken from a named palette.
 */
@Serializable
@SerialName("COLOUR_FROM_PALETTE")
@Keep
data class ColourFromPaletteCarouselPresentation(
    val paletteName: String,
) : CarouselPresentation
