package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sizing method of a type this app does not know.
 */
@Serializable
@SerialName("UNRECOGNISED_IMAGE_SIZING_METHOD")
@Keep
data object UnrecognisedImageSizingMethod : ImageSizingMethod
