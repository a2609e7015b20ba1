package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Accessibility text, caption and copyright of an image; all optional.
 */
@Serializable
@SerialName("ImageMetadata")
@Keep
data class ImageMetadata(
    val altText: String? = null,
    val caption: String? = null,
    val copyrightText: String? = null,
    val captionWithStyle: Text? = null,
)
