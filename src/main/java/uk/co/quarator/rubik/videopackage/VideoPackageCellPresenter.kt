/*
 * Pushes the view model's last-updated info and image count into the cell view.
 */
package uk.co.quarator.rubik.videopackage

class VideoPackageCellPresenter(private val view: VideoPackageCellView) {
    fun render(model: VideoPackageCellViewModel) {
        view.setInfoText(model.lastUpdated)
        view.setCountText(model.imageHolders.size)
    }
}
