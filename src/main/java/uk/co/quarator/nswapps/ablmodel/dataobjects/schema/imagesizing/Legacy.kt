package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The older url form with a width path segment.
 */
@Serializable
@SerialName("LEGACY")
@Keep
data class Legacy(
    val expectsWidth: Boolean,
    val supportedWidths: List<Int> = emptyList(),
) : ImageSizingMethod
