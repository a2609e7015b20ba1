/*
 * Serializable presentation written and read under the SWIPE_CONTENT type name, holding two string
 * identifiers.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("SWIPE_CONTENT")
data class SwipePresentation(
    val extrasId : String,
    val swipeItemId : String
) : Presentation
