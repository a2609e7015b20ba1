/*
 * Declares the display operations the presenter drives. Optional elements come in pairs, a
 * show/set method and a hide/reset method, so a bind can clear values from a model that lacks
 * them.
 */
package uk.co.quarator.chrysalis.plugin.cell.largepromocard.delegate

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader

interface LargePromoCardView {

    fun setTimeStamp(lastUpdatedAt: String)

    fun hideTimeStamp()

    fun setTitle(title: String)

    /**
     * The presenter passes its imageLoader through unchanged, and it may be null.
     */
    fun loadImage(image: Image, imageSizingMethod: ImageSizingMethod, imageLoader: ImageLoader<Diffable>?)

    fun resetImage()

    fun showMediaBadge(mediaBadge: MediaBadge)

    fun hideMediaBadge()

    fun showLiveBadge(text: String)

    fun hideLiveBadge()

    /**
     * accessibleDuration is an empty string when the badge has no duration.
     */
    fun setVideoContentDescription(title: String, accessibleDuration: String)

    fun setAudioContentDescription(title: String, accessibleDuration: String)
}
