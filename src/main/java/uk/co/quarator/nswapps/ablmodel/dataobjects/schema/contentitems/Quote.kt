package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A quotation and who said it.
 */
@Serializable
@SerialName("Quote")
@Keep
data class Quote(
    val text: String,
    val source: String? = null,
    val sourceTitle: String? = null,
) : ContentItem
