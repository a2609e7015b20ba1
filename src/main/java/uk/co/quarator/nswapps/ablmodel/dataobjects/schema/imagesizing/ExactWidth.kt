package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url takes the exact width wanted in place of widthToken.
 */
@Serializable
@SerialName("EXACT_WIDTH")
@Keep
data class ExactWidth(
    val widthToken: String,
) : ImageSizingMethod
