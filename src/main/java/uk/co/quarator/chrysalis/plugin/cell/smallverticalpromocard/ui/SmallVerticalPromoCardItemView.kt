/*
 * Declares what a small vertical promo card view must support, so callers can fill a card without
 * using a concrete layout. Live and media badges are shown and hidden by separate calls, and an
 * image is either loaded or reset.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallverticalpromocard.ui

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

interface SmallVerticalPromoCardItemView {
    fun addLiveBadge(text: String)
    fun hideLiveBadge()
    fun hideMediaBadge()
    /**
     * The loader is nullable, so a caller may pass none.
     */
    fun loadImage(image: Image, imageSizingMethod: ImageSizingMethod, imageLoader: ImageLoader<Diffable>?)
    fun resetImage()
    fun setAudioContentDescription(title: String, duration: String)
    fun setClick(navigator: Navigator, intent: PluginItemEvent.ItemClickEvent)
    fun setMediaBadgeText(text: String)
    fun setTitle(title: String)
    fun setVideoContentDescription(title:String, duration: String)
    fun showMediaBadge(badge: MediaBadge)
}
