package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * How a carousel lays out its items, told apart by "type"; an unknown type decodes as
 * UnrecognisedCarouselPresentation.
 */
@Serializable
@Keep
sealed interface CarouselPresentation
