/*
 * Serializable overview headline content item tagged OverviewHeadlineCard; topic and
 * readTimeMinutes default to null when absent from the input.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("OverviewHeadlineCard")
data class OverviewHeadlineCard(
    val text: Text,
    val topic: Topic? = null,
    val readTimeMinutes: Long? = null
): ContentItem
