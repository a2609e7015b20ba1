/*
 * Grid carousel presentation giving its row count, tagged GRID when serialized polymorphically.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("GRID")
@Serializable
@Keep
data class GridCarouselPresentation(val numberOfRows: Int) : CarouselPresentation
