package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An analytics tracker of a response: its type (e.g. "ati_v2") and the key/value payload it sends.
 */
@Serializable
@SerialName("Tracker")
@Keep
data class Tracker(
    val type: String,
    val payload: Map<String, String>,
)
