package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

/**
 * Each field defaults to null, so any of them may be left out.
 */
@Keep
data class ImageMetadata(
    val altText: String? = null,
    val caption: String? = null,
    val copyrightText: String? = null
)
