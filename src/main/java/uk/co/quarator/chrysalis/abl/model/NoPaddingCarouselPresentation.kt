/*
 * Carousel presentation with no fields; as an object, decoding always yields this one shared
 * instance.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("NO_PADDING")
@Serializable
@Keep
object NoPaddingCarouselPresentation : CarouselPresentation
