package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The place a forecast is for.
 */
@Serializable
@SerialName("Location")
@Keep
data class Location(
    val name: String,
    val isCurrentLocation: Boolean = false,
)
