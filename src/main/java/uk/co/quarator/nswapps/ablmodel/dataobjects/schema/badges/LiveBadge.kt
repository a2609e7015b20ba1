package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Marks live coverage.
 */
@Serializable
@SerialName("LIVE")
@Keep
data class LiveBadge(
    val text: String,
    override val brand: Brand = Brand.DEFAULT,
) : Badge
