package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Contributor

/**
 * The people who wrote a story; null when the byline names nobody.
 */
@Serializable
@SerialName("Byline")
@Keep
data class Byline(
    val contributors: List<Contributor>? = null,
) : ContentItem
