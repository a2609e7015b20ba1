/*
 * Keeps the square card's display decisions out of the Android view: the presenter works out what
 * to show and calls these methods. Badges, the timestamp and the media badge each have a show and
 * a hide, so every part can be cleared as well as set.
 */
package uk.co.quarator.chrysalis.contentcard.square

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

/** What SquarePromoCardPresenter draws on: every part of the square card is set or hidden here. */
interface SquarePromoCardView {
    fun setReadState(isRead: Boolean)
    /**
     * The title and an already formatted duration form the spoken description.
     */
    fun setAudioContentDescription(title: String, duration: String)
    fun setVideoContentDescription(title: String, duration: String)
    fun setTitle(title: String)
    /**
     * imageSizingMethod tells the view how the image is fitted.
     */
    fun setImage(image: Image, imageSizingMethod: ImageSizingMethod)
    fun showLiveBadge(text: String)
    fun showBreakingBadge(text: String)
    fun hideLiveBadge()
    fun hideBreakingBadge()
    fun setTimeStamp(timeStamp: String)
    fun hideTimeStamp()
    fun showMediaBadge(mediaBadge: MediaBadge)
    fun hideMediaBadge()
}
