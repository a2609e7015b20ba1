/*
 * Presentation encoded as VERTICAL_VIDEO that records only a focused item index, with no range
 * check here.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("VERTICAL_VIDEO")
@Keep
public data class VerticalVideoPresentation(
    val focusedItemIndex: Int,
) : Presentation
