package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A temperature in degrees Celsius.
 */
@Serializable
@SerialName("Temperature")
@Keep
data class Temperature(
    val celsius: Int,
)
