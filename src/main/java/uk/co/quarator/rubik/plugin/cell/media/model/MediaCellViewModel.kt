/*
 * Carries everything one media cell needs to show and play an item, acting both as a CellViewModel
 * for the list and as a MediaItem for the player. Poster image URLs are sized on request by
 * handing them, with a width, to the injected ImageSizeApplier.
 */
package uk.co.quarator.rubik.plugin.cell.media.model

import uk.co.quarator.rubik.mediaplayer.MediaItem
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.util.ImageSizeApplier

/**
 * Because equals and hashCode are overridden, only the generated copy and toString still involve
 * imageSizeApplier.
 */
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
    private val imageSizeApplier: ImageSizeApplier
) : CellViewModel(), MediaItem {

    // The image size applier is left out of equality
    override fun equals(other: Any?): Boolean {
        return other is MediaCellViewModel &&
            other.id == this.id &&
            other.title == this.title &&
            other.caption == this.caption &&
            other.posterImageId == this.posterImageId &&
            other.guidanceMessage == this.guidanceMessage &&
            other.isLive == this.isLive &&
            other.duration == this.duration &&
            other.associatedContentUrl == this.associatedContentUrl &&
            other.allowAdvertising == this.allowAdvertising &&
            other.mediaType == this.mediaType &&
            other.viewAspectRatio == this.viewAspectRatio &&
            other.episodePid == this.episodePid
    }

    /**
     * Hashes the id alone, which stays consistent with equals because equal models always share an
     * id.
     */
    override fun hashCode() = id.hashCode()

    override fun getImageUri(uri: String, width: Int): String {
        return imageSizeApplier.transform(uri, width)
    }

    companion object {
        /**
         * 16 / 9f divides an Int by a Float, giving about 1.778 rather than the integer result 1.
         */
        const val VIEW_ASPECT_RATIO = 16 / 9f
    }
}
