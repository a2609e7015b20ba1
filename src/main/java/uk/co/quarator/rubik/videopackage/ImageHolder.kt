/*
 * Pairs an image with its sizing method; getImageUri returns the raw URL when no width is given,
 * else the URL transformed for that width.
 */
package uk.co.quarator.rubik.videopackage

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.plugin.util.image.transform

data class ImageHolder(val image: Image, val sizingMethod: ImageSizingMethod) {
    fun getImageUri(width: Int?) =
            width?.let { image.url.transform(it, sizingMethod) } ?: image.url
}
