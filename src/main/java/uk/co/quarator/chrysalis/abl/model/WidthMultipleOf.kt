/*
 * Holds the settings of an ImageSizingMethod serialized under the name WIDTH_MULTIPLE_OF.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("WIDTH_MULTIPLE_OF")
@Serializable
@Keep
data class WidthMultipleOf constructor(
    val widthToken: String,
    val multipleOf: Int,
    val min: Int? = null,
    val max: Int? = null,
) : ImageSizingMethod
