package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Shows a position in a ranked list.
 */
@Serializable
@SerialName("ORDERED")
@Keep
data class OrderedBadge(
    val text: String,
    override val brand: Brand = Brand.DEFAULT,
) : Badge
