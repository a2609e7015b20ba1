/*
 * An image address paired with its sizing method and an optional aspect ratio.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ImageSource(
    val url: String,
    val sizingMethod: ImageSizingMethod,
    val aspectRatio: Float? = null
)
