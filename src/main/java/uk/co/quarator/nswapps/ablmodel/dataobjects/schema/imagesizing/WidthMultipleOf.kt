package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url takes any multiple of multipleOf between min and max in place of widthToken.
 */
@Serializable
@SerialName("WIDTH_MULTIPLE_OF")
@Keep
data class WidthMultipleOf(
    val widthToken: String,
    val multipleOf: Int,
    val min: Int,
    val max: Int,
) : ImageSizingMethod
