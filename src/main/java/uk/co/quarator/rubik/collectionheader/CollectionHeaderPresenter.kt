/*
 * Turns a header view model into calls on CollectionHeaderView, and clears its listener on unbind.
 */
package uk.co.quarator.rubik.collectionheader

internal class CollectionHeaderPresenter(private val view: CollectionHeaderView) {

    fun render(viewModel: CollectionHeaderViewModel) {
        with(viewModel) {
            // The title with the chevron is used only when the model has a link.
            if (link != null) {
                view.setTitleWithImage(titleName)
            } else {
                view.setTitleWithoutImage(titleName)
            }
            view.setTitleContentDescription(contentDescription)
            // A non-null subtitle is shown and then set; a null subtitle hides the subtitle view.
            subtitle?.let {
                view.showSubtitle()
                view.setSubtitle(it)
            } ?: view.hideSubtitle()
        }
    }

    fun unbind() {
        view.clearListener()
    }
}
