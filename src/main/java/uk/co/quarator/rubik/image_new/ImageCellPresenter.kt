/*
 * Pushes an ImageCellViewModel into an ImageCellView: render sets the caption, tap listener, alt
 * text, badge and image, and unbind clears the image.
 */
package uk.co.quarator.rubik.image_new

import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel

class ImageCellPresenter(private val view: ImageCellView) {
    fun render(model: ImageCellViewModel) {
        // richTextViewModel wins when set. Otherwise a plain caption is wrapped as rich text with
        // no spans. With neither, the caption is hidden.
        model.richTextViewModel?.let { view.showRichTextCaption(it) } ?: model.caption
            ?.let {
                view.showRichTextCaption(RichTextViewModel(it, emptyList(), null))
            } ?: view.hideRichTextCaption()
        view.setupPhotoTapListener()
        view.setAltText(model.altText)
        view.setBadgeText(model.badge)
        view.setBadgeVisibility(ContentCardBadge(model.badge.visibility))
        view.setImage(model.image, model.sizingMethod, model)
    }

    fun unbind() {
        view.clearImage()
    }
}
