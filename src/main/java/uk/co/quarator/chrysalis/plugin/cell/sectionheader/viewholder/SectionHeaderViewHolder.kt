package uk.co.quarator.chrysalis.plugin.cell.sectionheader.viewholder

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.databinding.ItemSectionHeaderBinding
import uk.co.quarator.chrysalis.plugin.cell.sectionheader.model.SectionHeaderViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * A [RecyclerView.ViewHolder] for the section header.
 *
 * @param binding A view binding of the section header.
 * @param clickIntents An observer for the link intent.
 *
 * @constructor Creates a new [SectionHeaderViewHolder].
 */
internal class SectionHeaderViewHolder(
    /** A view binding of the section header. */
    private val binding: ItemSectionHeaderBinding,

    /** An observer for the link intent. */
    clickIntents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(binding.root), SectionHeaderView {

    /** A presenter for the section header. */
    private var presenter = SectionHeaderPresenter(view = this, observer = clickIntents)

    init {
        // The listener is set once per holder. It goes through the presenter, so each click uses
        // whichever model was bound last and no listener is needed per bind.
        binding.root.setOnClickListener {
            presenter.click()
        }

        // Marks the whole row as an accessibility heading, so screen readers can move between
        // section headers by heading.
        ViewCompat.setAccessibilityHeading(binding.root, true)
    }

    /** Binds the [viewModel] to the view binding. */
    fun bind(viewModel: SectionHeaderViewModel) {
        presenter.bind(viewModel)
    }

    override fun setSectionName(name: String) {
        binding.sectionName.text = name
    }

    /**
     * Both the text and the row take the same visibility. Hiding only the text would leave an
     * empty row that still receives clicks.
     */
    override fun setVisibility(visibility: Int) {
        binding.sectionName.visibility = visibility
        binding.root.visibility = visibility
    }
}
