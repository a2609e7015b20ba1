/*
 * Presenter that writes the handle text and shows the chevron only when a link is present. Unbind
 * passes listener removal to the view.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle

class ContributorSocialHandlePresenter(private val view: ContributorSocialHandleView) {

    fun render(viewModel: ContributorSocialHandleViewModel) {
        view.setText(viewModel.text)
        if (viewModel.link != null) {
            view.showChevron()
        } else {
            view.hideChevron()
        }
    }

    fun unbind() {
        view.clearListener()
    }
}
