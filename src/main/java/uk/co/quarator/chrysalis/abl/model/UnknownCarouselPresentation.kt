/*
 * Singleton CarouselPresentation with no fields, encoded under the serial name
 * UNKNOWN_CAROUSEL_PRESENTATION.
 */
package uk.co.quarator.chrysalis.abl.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UNKNOWN_CAROUSEL_PRESENTATION")
public object UnknownCarouselPresentation : CarouselPresentation
