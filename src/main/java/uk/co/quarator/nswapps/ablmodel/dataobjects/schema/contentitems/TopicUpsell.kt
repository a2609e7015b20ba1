package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.LinkButton

/**
 * Invites the reader to follow topics.
 */
@Serializable
@SerialName("TopicUpsell")
@Keep
data class TopicUpsell(
    val heading: String,
    val body: String,
    val button: LinkButton,
) : ContentItem
