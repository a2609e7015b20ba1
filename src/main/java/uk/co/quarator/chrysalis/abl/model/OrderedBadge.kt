/*
 * Badge variant that pairs display text with the brand required by Badge, tagged ORDERED when
 * serialized.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("ORDERED")
@Serializable
@Keep
data class OrderedBadge(val text: String, override val brand: Brand) : Badge
