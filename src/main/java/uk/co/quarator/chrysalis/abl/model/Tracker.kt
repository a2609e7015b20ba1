/*
 * Serializable record pairing a type string with a payload map whose values may be null.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Tracker")
@Keep
public data class Tracker(
    val type: String,
    val payload: Map<String, String?>,
)
