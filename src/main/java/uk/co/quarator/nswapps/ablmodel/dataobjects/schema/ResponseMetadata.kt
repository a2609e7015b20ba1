package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Facts about a whole response; lastUpdated is in epoch milliseconds.
 */
@Serializable
@SerialName("ResponseMetadata")
@Keep
data class ResponseMetadata(
    val name: String,
    val allowAdvertising: Boolean,
    val isStaleResponse: Boolean = false,
    val lastUpdated: Long,
    val shareUrl: String? = null,
)
