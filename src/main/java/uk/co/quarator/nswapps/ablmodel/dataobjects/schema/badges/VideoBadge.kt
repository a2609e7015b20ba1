package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Marks video; the duration is in milliseconds.
 */
@Serializable
@SerialName("VIDEO")
@Keep
data class VideoBadge(
    override val brand: Brand = Brand.DEFAULT,
    val duration: Long? = null,
) : Badge
