package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pages of items in the given number of rows.
 */
@Serializable
@SerialName("GRID")
@Keep
data class GridCarouselPresentation(
    val numberOfRows: Int,
) : CarouselPresentation
