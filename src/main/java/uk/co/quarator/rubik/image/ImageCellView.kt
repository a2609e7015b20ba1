package uk.co.quarator.rubik.image

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image

/**
 * What ImageCellPresenter draws an image cell with: the picture, its caption, alt text and badge.
 */
interface ImageCellView {
    fun setImage(image: Image, imageSizingMethod: ImageSizingMethod, model: ImageCellViewModel)
    fun clearImage()
    fun showCaption()
    fun hideCaption()
    fun setCaptionText(caption: String?)
    fun setupPhotoTapListener()
    fun setAltText(altText: String?)
    fun setBadgeText(badge: ContentCardBadge)
    fun setBadgeVisibility(badgeVisibility: ContentCardBadge)
}
