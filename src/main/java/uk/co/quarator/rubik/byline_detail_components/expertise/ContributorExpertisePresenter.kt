/*
 * Maps an expertise view model onto the view: the text is always set, and the chevron appears only
 * when a link exists.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise

class ContributorExpertisePresenter(private val view: ContributorExpertiseView) {

    fun render(viewModel: ContributorExpertiseViewModel) {
        view.setText(viewModel.text)
        when (viewModel.link) {
            null -> view.hideChevron()
            else -> view.showChevron()
        }
    }

    fun unbind() {
        view.clearListener()
    }
}
