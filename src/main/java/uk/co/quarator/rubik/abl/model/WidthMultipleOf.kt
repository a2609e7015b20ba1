package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * [widthToken] in the address is replaced by a multiple of [multipleOf] from [min] to [max].
 */
@Keep
data class WidthMultipleOf(
    val widthToken: String,
    val multipleOf: Int,
    val min: Int,
    val max: Int
) : ImageSizingMethod
