/*
 * Immutable model for one media cell that serves as both a CellViewModel and a MediaItem the
 * player can use. Equality compares every constructor property except sizingMethod, and hashing
 * uses only id. sizingMethod is kept private and is used only to build resized image URIs.
 */
package uk.co.quarator.rubik.media

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.image.transform

data class MediaCellViewModel(
    override val id: String,
    override val title: String?,
    override val caption: String?,
    override val posterImageId: String?,
    override val guidanceMessage: String?,
    override val isLive: Boolean = false,
    override val duration: Long,
    override val associatedContentUrl: String?,
    override val allowAdvertising: Boolean?,
    override val mediaType: MediaItem.MediaType,
    override val viewAspectRatio: Float,
    override val episodePid: String,
    private val sizingMethod: ImageSizingMethod
) : CellViewModel(), MediaItem {

    companion object {
        const val VIEW_ASPECT_RATIO: Float = 1.7777778f
    }

    /**
     * Two models that differ only in sizingMethod count as equal. That stays consistent with
     * hashCode, because equal models always share the same id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is MediaCellViewModel) {
            false
        } else other.id == id &&
                other.title == title &&
                other.caption == caption &&
                other.posterImageId == posterImageId &&
                other.guidanceMessage == guidanceMessage &&
                other.isLive == isLive &&
                other.duration == duration &&
                other.associatedContentUrl == associatedContentUrl &&
                other.allowAdvertising == allowAdvertising &&
                other.mediaType == mediaType &&
                other.viewAspectRatio == viewAspectRatio &&
                other.episodePid == episodePid
    }

    /**
     * Hashing on id alone is allowed because equal models always share an id. Models with the same
     * id but other differing fields only collide in hash-based collections; they are still
     * unequal.
     */
    override fun hashCode(): Int = id.hashCode()

    /**
     * Resizing is delegated to the transform extension, which gets the requested pixel width and
     * this model's sizingMethod.
     */
    override fun getImageUri(uri: String, width: Int): String = uri.transform(width, sizingMethod)
}
