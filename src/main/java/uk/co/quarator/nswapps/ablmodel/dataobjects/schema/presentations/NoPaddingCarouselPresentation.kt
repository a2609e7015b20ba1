package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items edge to edge, without padding.
 */
@Serializable
@SerialName("NO_PADDING")
@Keep
data object NoPaddingCarouselPresentation : CarouselPresentation
