/*
 * Serializable carousel presentation with no fields, written and read under the
 * UNKNOWN_CAROUSEL_PRESENTATION type name.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UNKNOWN_CAROUSEL_PRESENTATION")
data object UnrecognisedCarouselPresentation : CarouselPresentation
