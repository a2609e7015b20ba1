package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An item of a content response, told apart by "type". Sealed, so every subtype lies in this
 * package; an unknown type decodes as UnrecognisedContentItem.
 */
@Serializable
@Keep
sealed interface ContentItem
