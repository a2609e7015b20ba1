/*
 * Singleton carousel presentation, serialized under the name BLURRED_CHILD and kept from code
 * shrinking.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("BLURRED_CHILD")
object BlurredChildCarouselPresentation : CarouselPresentation
