package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * The header of a collection of promos.
 */
@Serializable
@SerialName("CollectionHeader")
@Keep
data class CollectionHeader(
    val text: String,
    val link: Link? = null,
    val subtitle: String? = null,
) : ContentItem
