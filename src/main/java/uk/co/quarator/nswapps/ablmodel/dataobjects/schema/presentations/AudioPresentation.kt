package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens in the audio player.
 */
@Serializable
@SerialName("AUDIO")
@Keep
data object AudioPresentation : Presentation
