package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The heading of a live post; firstPublished is in epoch milliseconds.
 */
@Serializable
@SerialName("PostHeading")
@Keep
data class PostHeading(
    val firstPublished: Long,
    val title: String? = null,
    val subtitle: String? = null,
    val contextualTime: String? = null,
    val byline: Byline? = null,
) : ContentItem
