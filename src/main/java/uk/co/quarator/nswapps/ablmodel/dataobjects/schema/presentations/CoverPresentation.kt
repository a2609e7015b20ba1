package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens as a story cover.
 */
@Serializable
@SerialName("COVER")
@Keep
data object CoverPresentation : Presentation
