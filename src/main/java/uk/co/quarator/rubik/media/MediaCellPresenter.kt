/*
 * Pushes a cell model's caption and aspect ratio to the view.
 */
package uk.co.quarator.rubik.media

class MediaCellPresenter(private val view: MediaCellView) {
    fun render(model: MediaCellViewModel) {
        view.setMediaCaption(model.caption)
        view.setViewAspectRatio(model.viewAspectRatio)
    }
}
