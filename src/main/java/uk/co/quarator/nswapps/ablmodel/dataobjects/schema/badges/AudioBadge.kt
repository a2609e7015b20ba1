package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand

/**
 * Marks audio; the duration is in milliseconds.
 */
@Serializable
@SerialName("AUDIO")
@Keep
data class AudioBadge(
    override val brand: Brand = Brand.DEFAULT,
    val duration: Long? = null,
) : Badge
