/*
 * Copies an image cell model onto the view, finishing with the image load once captions, alt text
 * and badge are set.
 */
package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.view

import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel

class ImageItemPresenter(private val view: ImageItemView) {

    fun bind(image: ImageCellViewModel) {
        // A null click intent sets nothing, so any listener from an earlier bind stays on the
        // view.
        image.clickIntent?.let { view.setClick(it) }

        if (image.caption == null) {
            view.hideCaption()
        } else {
            view.setCaptionText(image.caption)
            view.showCaption()
        }
        view.setAltText(image.altText)
        view.setBadgeVisibility(image.badge.visibility)
        image.badge.text?.let(view::setBadgeText)
        view.loadImage(image.image.url, image.sizingMethod, image.dimensionRatio)
    }
}
