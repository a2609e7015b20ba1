package uk.co.quarator.rubik.relatedtopic

/**
 * The presenter is used to present a [RelatedTopicViewModel] on the [view] which is provided to the constructor.
 *
 * See [RelatedTopicCellSpec], [RelatedTopicViewModel] and [RelatedTopicCellView] for more details.
 */
class RelatedTopicCellPresenter(private val view: RelatedTopicCellView) {

    /**
     * Call this to render the given [model] on the [view].
     */
    fun render(model: RelatedTopicViewModel) {
        // Only the title reaches the view. The click intent stays in the component.
        view.setTitle(model.title)
    }
}
