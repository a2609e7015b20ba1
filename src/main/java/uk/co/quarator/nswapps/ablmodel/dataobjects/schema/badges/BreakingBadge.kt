package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Marks breaking news.
 */
@Serializable
@SerialName("BREAKING")
@Keep
data class BreakingBadge(
    override val brand: Brand = Brand.DEFAULT,
    val text: String,
) : Badge
