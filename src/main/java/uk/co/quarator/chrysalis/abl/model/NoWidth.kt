/*
 * Image sizing choice with no data, serialized only by its NO_WIDTH name.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("NO_WIDTH")
@Serializable
@Keep
object NoWidth : ImageSizingMethod
