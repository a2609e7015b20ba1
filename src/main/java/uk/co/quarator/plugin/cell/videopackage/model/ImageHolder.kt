/*
 * Wraps one image so callers get its URL either unchanged or resized to a requested width.
 */
package uk.co.quarator.plugin.cell.videopackage.model

import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier

class ImageHolder(
    private val image: Image,
    private val imageSizeApplier: ImageSizeApplier
) {
    fun getImageUri(width: Int?): String {
        // A null width returns the stored URL untouched.
        return if (width == null) {
            image.url
        } else {
            imageSizeApplier.transform(image.url, width)
        }
    }
}
