package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic

/**
 * The headline of a story; times are in epoch milliseconds.
 */
@Serializable
@SerialName("Headline")
@Keep
data class Headline(
    val text: String,
    val firstPublished: Long? = null,
    val lastPublished: Long? = null,
    val topic: Topic? = null,
    val byline: Byline? = null,
    val languageCode: String? = null,
    val readTimeMinutes: Long? = null,
) : ContentItem
