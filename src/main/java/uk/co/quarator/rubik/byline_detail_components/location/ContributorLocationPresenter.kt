/*
 * Passes the view model's location string on to the view as text.
 */
package uk.co.quarator.rubik.byline_detail_components.location

class ContributorLocationPresenter(private val view: ContributorLocationView) {

    fun render(viewModel: ContributorLocationViewModel) {
        with(viewModel) {
            view.setText(location)
        }
    }
}
