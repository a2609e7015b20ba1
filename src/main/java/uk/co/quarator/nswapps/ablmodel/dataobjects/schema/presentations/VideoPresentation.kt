package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens in the video player.
 */
@Serializable
@SerialName("VIDEO")
@Keep
data object VideoPresentation : Presentation
