package uk.co.quarator.chrysalis.plugin.cell.sectionheader.viewholder

import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.model.SectionHeaderViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.visibleWhen

/**
 * A Presenter for [SectionHeaderViewHolder].
 *
 * @param view A view of the section header.
 *
 * @property view A view of the section header.
 * @property viewModel A view model of the section header.
 *
 * @constructor Creates a new [SectionHeaderPresenter].
 */
internal class SectionHeaderPresenter(
    /** A view of the section heading. */
    private val view: SectionHeaderView,

    private val observer: Observer<PluginItemEvent>,
) {
    /** A view model of the section header. */
    private var viewModel: SectionHeaderViewModel? = null

    /**
     * The visibility to set to the section header.
     *
     * @param sectionHeaderName A name of the section header.
     *
     * @return The visibility to set to the section header.
     */
    private fun sectionVisibility(sectionHeaderName: String): Int {
        // visibleWhen gets false only for a name equal to "Related topics" ignoring case, so only
        // that header is hidden. Any other name, including an empty one, gets true.
        return visibleWhen(!sectionHeaderName.equals("Related topics", true))
    }

    /** Binds the section header view model to the view. */
    fun bind(viewModel: SectionHeaderViewModel) {
        // The model is kept so that click() sends the intent of the most recent bind. A recycled
        // holder replaces it on its next bind.
        this.viewModel = viewModel

        view.apply {
            setSectionName(viewModel.sectionName)
            setVisibility(sectionVisibility(viewModel.sectionName))
        }
    }

    /** Send the link intent through the click event stream. */
    fun click() {
        // Nothing is sent before the first bind, or when the bound model has no link intent.
        viewModel?.linkIntent?.let { observer.onNext(it) }
    }

    companion object
}
