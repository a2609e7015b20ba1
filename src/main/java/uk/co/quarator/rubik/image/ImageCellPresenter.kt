/*
 * Pushes an ImageCellViewModel onto an ImageCellView. It sets the caption and alt text, then the
 * badge, then the image with its sizing method, and clears the image on unbind.
 */
package uk.co.quarator.rubik.image

import uk.co.quarator.rubik.contentcard.ContentCardBadge

class ImageCellPresenter(private val view: ImageCellView) {

    fun render(model: ImageCellViewModel) {
        if (model.caption != null) {
            view.showCaption()
            view.setCaptionText(model.caption)
            // The photo tap listener is set up only when a caption exists.
            view.setupPhotoTapListener()
        } else {
            view.hideCaption()
        }

        view.setAltText(model.altText)
        view.setBadgeText(model.badge)
        // A new ContentCardBadge is built from the badge's visibility alone.
        view.setBadgeVisibility(ContentCardBadge(model.badge.visibility))

        view.setImage(model.image, model.sizingMethod, model)
    }

    fun unbind() {
        view.clearImage()
    }
}
