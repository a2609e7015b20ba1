/*
 * Presentation serialized under VERTICAL_VIDEO, holding one integer index that is stored with no
 * range check.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@SerialName("VERTICAL_VIDEO")
@Serializable
data class VerticalVideoPresentation(
    val focusedItemIndex: Int
) : Presentation
