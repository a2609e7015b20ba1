/*
 * Whole-degree Celsius value, serialized under a fixed name and kept from code shrinking.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Temperature")
@Keep
data class Temperature(val celsius: Int)
