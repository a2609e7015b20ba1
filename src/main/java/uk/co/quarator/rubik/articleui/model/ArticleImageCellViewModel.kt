/*
 * Holds one article image cell and builds image URLs for it. A full-size request with a width goes
 * to the image transformer along with the supported widths. A thumbnail URL is built only for
 * images that expect a width and have a known aspect ratio below 60.
 */
package uk.co.quarator.rubik.articleui.model

import uk.co.quarator.cubit.adapter.Badge
import uk.co.quarator.cubit.adapter.Image
import uk.co.quarator.cubit.adapter.image.ImageItem
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.ImageTransformer

data class ArticleImageCellViewModel<Intent>(
    override val image: Image,
    override val caption: String?,
    override val altText: String?,
    override val badge: Badge,
    override val clickIntent: Intent?,
    private val supportedImageWidths: ArrayList<Int>?,
    private val imageTransformer: ImageTransformer
) : CellViewModel(), ImageItem<Intent> {
    /**
     * With no width, the raw uri comes back untouched. Otherwise the transformer decides the final
     * URL from the width and the supported widths.
     */
    override fun getImageUri(uri: String, width: Int?): String {
        return if (width == null) {
            uri
        } else {
            imageTransformer.transform(uri, width, supportedImageWidths)
        }
    }

    /**
     * Example: an image that expects a width and has aspect ratio 1.5 gets a thumbnail at
     * THUMBNAIL_WIDTH. A null ratio, or a ratio of 60 or more, yields null, so callers must handle
     * the case of no thumbnail.
     */
    override fun getThumbnailUri(uri: String): String? {
        return if (image.expectsWidth && isAspectRatioBelow(60f, image.aspectRatio)) {
            imageTransformer.transform(uri, CellViewModel.THUMBNAIL_WIDTH, supportedImageWidths)
        } else {
            null
        }
    }

    private fun isAspectRatioBelow(value: Float, aspectRatio: Float?): Boolean {
        // The comparison is strict, so a ratio equal to value returns false, and a null ratio is
        // never treated as below.
        return aspectRatio != null && value > aspectRatio
    }

    companion object {
        /**
         * Forwards each argument to the constructor in order, with supportedWidths becoming
         * supportedImageWidths.
         */
        fun <Intent> from(
            image: Image,
            caption: String?,
            altText: String?,
            badge: Badge,
            clickIntent: Intent?,
            supportedWidths: ArrayList<Int>?,
            imageTransformer: ImageTransformer
        ) = ArticleImageCellViewModel(image, caption, altText, badge, clickIntent, supportedWidths, imageTransformer)
    }
}
