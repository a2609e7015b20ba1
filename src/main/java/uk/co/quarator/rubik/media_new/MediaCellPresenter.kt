/*
 * Picks how the caption is shown: the styled rich text first, otherwise the plain caption wrapped
 * in a RichTextViewModel with an empty list, otherwise hidden. The aspect ratio is then always
 * passed to the view.
 */
package uk.co.quarator.rubik.media_new

import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel

class MediaCellPresenter(private val view: MediaCellView) {

    fun render(model: MediaCellViewModel) {
        val richTextCaption = model.richTextViewModel
        if (richTextCaption != null) {
            view.showRichTextCaption(richTextCaption)
        } else {
            model.caption?.let {
                view.showRichTextCaption(RichTextViewModel(it, emptyList(), null))
            } ?: view.hideRichTextCaption()
        }

        view.viewAspectRatio = model.viewAspectRatio
    }
}
