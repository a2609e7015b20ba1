/*
 * Serializable content item grouping a story's cover image, headline, summary text container and
 * link; none has a default, so each is required when decoded.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

@SerialName("StoryCover")
@Serializable
@Keep
data class StoryCover(
    val image: Image,
    val headline: Headline,
    val summary: TextContainer,
    val link: Link
) : ContentItem
