package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.imagesizing

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * How an image url takes the width to fetch, told apart by "type". An unknown type decodes as
 * UnrecognisedImageSizingMethod.
 */
@Serializable
@Keep
sealed interface ImageSizingMethod
