/*
 * Copies a view model's heading, body and button title onto the upsell view, passing a null body
 * through unchanged.
 */
package uk.co.quarator.android.topicupsellcomponent

internal class TopicUpsellPresenter(
    private val upsellView: TopicUpsellView
) {
    fun render(viewModel: TopicUpsellViewModel) {
        upsellView.setHeading(viewModel.heading)
        upsellView.setBody(viewModel.body)
        upsellView.setButtonTitle(viewModel.button.title)
    }
}
