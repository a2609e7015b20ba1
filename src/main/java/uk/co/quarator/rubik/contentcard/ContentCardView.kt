package uk.co.quarator.rubik.contentcard

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.ImageLoader

/**
 * What the promo presenters draw a content card with: title, image, link, info (timestamp) text
 * with its divider, a badge (icon and text) and an ordered badge.
 */
interface ContentCardView {
    fun setTitleText(text: String)
    fun setLinkText(text: String)

    fun setInfoText(text: String)
    fun setInfoTextDescription(description: String)
    fun showInfoText()
    fun hideInfoText()

    fun showDivider()
    fun hideDivider()

    fun showBadge()
    fun hideBadge()
    fun showBadgeText()
    fun hideBadgeText()
    fun setBadgeText(text: String?)
    fun setBadgeTextStyle(style: Int)
    fun showBadgeIcon()
    fun hideBadgeIcon()
    fun setSmallAudioBadge()
    fun setSmallVideoBadge()
    fun setLargeAudioBadge()
    fun setLargeVideoBadge()
    fun setGalleryBadge()
    fun setLargeLivePromoBadgeTextSize()
    fun setLargeMediaPromoBadgeTextSize()

    fun showOrderedBadge()
    fun hideOrderedBadge()
    fun setOrderedBadgeText(text: String)

    fun loadImage(image: Image, sizingMethod: ImageSizingMethod, imageLoader: ImageLoader?)
    fun clearImage()
}
