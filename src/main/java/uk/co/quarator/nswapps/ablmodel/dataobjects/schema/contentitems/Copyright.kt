package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payloads identify this item by this serial name, not the Kotlin class name.
 */
@Keep
@Serializable
@SerialName("Copyright")
data class Copyright(val lastUpdated: Long) : ContentItem
