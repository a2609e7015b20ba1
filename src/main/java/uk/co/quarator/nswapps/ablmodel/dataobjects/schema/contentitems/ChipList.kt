package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Chip

/**
 * A row of chips, each a titled link.
 */
@Serializable
@SerialName("ChipList")
@Keep
data class ChipList(
    val items: List<Chip>,
) : ContentItem
