/*
 * Content item carrying text and an emphasis flag, serialized as OverviewTextCard.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires isEmphasised; a missing textAsString becomes an empty string.
 */
@SerialName("OverviewTextCard")
@Serializable
@Keep
data class OverviewTextCard(
    val text: Text,
    @Deprecated("This is only to handle old versions of the response")
    val textAsString: String? = "",
    val isEmphasised: Boolean,
) : ContentItem
