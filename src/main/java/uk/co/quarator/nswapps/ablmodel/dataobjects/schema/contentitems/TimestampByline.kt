package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A byline with the time of the last update, in epoch milliseconds.
 */
@Serializable
@SerialName("TimestampByline")
@Keep
data class TimestampByline(
    val byline: Byline? = null,
    val lastUpdated: Long,
    val languageCode: String,
) : ContentItem
