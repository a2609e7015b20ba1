package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The url is used as it is.
 */
@Serializable
@SerialName("NO_WIDTH")
@Keep
data object NoWidth : ImageSizingMethod
