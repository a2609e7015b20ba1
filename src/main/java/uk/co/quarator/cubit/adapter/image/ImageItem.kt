package uk.co.quarator.cubit.adapter.image

import uk.co.quarator.cubit.adapter.Badge
import uk.co.quarator.cubit.adapter.Image

/**
 * An image of a list, with what is shown around it and the intent sent when it is clicked.
 */
interface ImageItem<Intent> {
    val image: Image
    val caption: String?
    val altText: String?
    val badge: Badge
    val clickIntent: Intent?

    /**
     * The address of the image at [uri] for a view [width] pixels wide (as it is without a width).
     */
    fun getImageUri(uri: String, width: Int?): String

    /**
     * The address of a small version of the image at [uri], or null when there is none.
     */
    fun getThumbnailUri(uri: String): String?
}
