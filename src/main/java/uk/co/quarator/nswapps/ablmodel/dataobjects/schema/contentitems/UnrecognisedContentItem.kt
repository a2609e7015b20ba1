package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item of a type this app does not know.
 */
@Serializable
@SerialName("UnrecognisedContentItem")
@Keep
data object UnrecognisedContentItem : ContentItem
