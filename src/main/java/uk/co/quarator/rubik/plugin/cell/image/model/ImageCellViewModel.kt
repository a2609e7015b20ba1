/*
 * Holds what an image cell shows, plus an ImageSizeApplier that rewrites an image URL for a given
 * width. The main image uses the view's measured width, and the thumbnail uses CellViewModel's
 * fixed thumbnail width.
 */
package uk.co.quarator.rubik.plugin.cell.image.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.contentcard.model.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.contentcard.model.Image
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier

data class ImageCellViewModel<out Intent>(
    val image: Image,
    val caption: String?,
    val altText: String?,
    val badge: ContentCardBadge,
    val clickIntent: Intent?,
    private val imageSizeApplier: ImageSizeApplier
) : CellViewModel() {
    fun getImageUri(uri: String, width: Int): String = imageSizeApplier.transform(uri, width)
    fun getThumbnailUri(uri: String): String? = imageSizeApplier.transform(uri, CellViewModel.THUMBNAIL_WIDTH)
}
