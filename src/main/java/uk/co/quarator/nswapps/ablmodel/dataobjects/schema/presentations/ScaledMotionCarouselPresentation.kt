package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items that scale as they move.
 */
@Serializable
@SerialName("SCALED_MOTION")
@Keep
data object ScaledMotionCarouselPresentation : CarouselPresentation
