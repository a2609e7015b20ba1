/*
 * Lists the calls a presenter makes to draw an emphasised promo card, and an implementation turns
 * each one into a view change. Badges come as show and hide pairs, and the bottom badge's text and
 * icon are set apart from its visibility.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import androidx.annotation.DrawableRes
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.Image

/** What EmphasisedPromoCardPresenter draws on: each part of the emphasised card is set or hidden here. */
interface EmphasisedPromoCardView {
    fun setTitle(title: String)
    fun setRead(isRead: Boolean)
    fun setTimeAgo(timeAgo: String)
    fun setImage(image: Image, imageSizingMethod: EmphasisedImageSizingMethod)
    fun showLiveBadge(title: String)
    fun hideLiveBadge()
    fun showOrderedBadge(text: String)
    fun hideOrderedBadge()
    fun showBottomBadge()
    fun hideBottomBadge()
    fun showBottomBadge(text: String)
    fun hideBottomBadgeText()
    /**
     * icon is a drawable resource id.
     */
    fun setBottomBadgeIcon(@DrawableRes icon: Int)
    fun setAudioContentDescription(title: String, duration: String)
    fun setVideoContentDescription(title: String, duration: String)
}
