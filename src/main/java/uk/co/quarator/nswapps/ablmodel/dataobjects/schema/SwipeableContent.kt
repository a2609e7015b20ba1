package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of items that can be swiped through; a SwipePresentation names it by extrasId.
 */
@Serializable
@SerialName("SwipeableContent")
@Keep
data class SwipeableContent(
    val extrasId: String,
    val items: List<SwipeItem>,
) : ResponseExtra
