package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url takes one of the listed widths in place of widthToken.
 */
@Serializable
@SerialName("SPECIFIC_WIDTHS")
@Keep
data class SpecificWidths(
    val widthToken: String,
    val widths: List<Int>,
) : ImageSizingMethod
