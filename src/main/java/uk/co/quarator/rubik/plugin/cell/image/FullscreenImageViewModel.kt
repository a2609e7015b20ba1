/*
 * Holds the data for one fullscreen image cell and fills a "{size}" placeholder in image URIs.
 */
package uk.co.quarator.rubik.plugin.cell.image

import uk.co.quarator.cubit.adapter.Badge
import uk.co.quarator.cubit.adapter.Image
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class FullscreenImageViewModel<Intent : Any>(
    val image: Image,
    val caption: String?,
    val altText: String?,
    val badge: Badge,
    val clickIntent: Intent?
) : CellViewModel() {

    /**
     * Every "{size}" becomes the width, so "a/{size}.jpg" with 640 gives "a/640.jpg"; a null width
     * returns the URI with the placeholder left in.
     */
    fun getImageUri(uri: String, width: Int?): String =
        width?.let {
            uri.replace("{size}", width.toString())
        } ?: uri

    /**
     * Thumbnails always request size 100.
     */
    fun getThumbnailUri(uri: String): String =
        uri.replace("{size}", "100")

    companion object {
        fun <Intent : Any> from(
            image: Image,
            caption: String?,
            altText: String?,
            badge: Badge,
            clickIntent: Intent?
        ) =
            FullscreenImageViewModel(image, caption, altText, badge, clickIntent)
    }
}
