package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens the videos of the day.
 */
@Serializable
@SerialName("VIDEOS_OF_THE_DAY")
@Keep
data object VideosOfTheDayPresentation : Presentation
