/*
 * Adapts a HeadlineLayout to HeadlineCellView so that a HeadlineCellPresenter can drive it. bind
 * hands the model to the presenter, which calls back into the setters here, and a tap on the
 * layout goes to the presenter's click. Each holder creates one presenter and keeps it across
 * rebinds.
 */
package uk.co.quarator.rubik.plugin.cell.headline.ui

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.contentcard.util.LastUpdatedFromContext
import uk.co.quarator.rubik.plugin.cell.headline.R
import uk.co.quarator.rubik.plugin.cell.headline.presentation.HeadlineCellPresenter
import uk.co.quarator.rubik.plugin.cell.headline.presentation.HeadlineCellView
import uk.co.quarator.rubik.plugin.cell.headline.presentation.HeadlineCellViewModel
import uk.co.quarator.rubik.plugin.util.ColorResLoadState
import uk.co.quarator.rubik.plugin.util.Navigator

class HeadlineCellViewHolder(val imageLoader: ImageLoader<Diffable>?, navigator: Navigator, val layout: HeadlineLayout)
    : RecyclerView.ViewHolder(layout), HeadlineCellView {

    /**
     * Passing this as the view ties the presenter to this holder's layout. Timestamp text comes
     * from a LastUpdatedFromContext over the layout's context.
     */
    private val presenter: HeadlineCellPresenter = HeadlineCellPresenter(
            LastUpdatedFromContext(layout.context),
            navigator,
            this
    )

    init {
        // The listener is set once, at creation. The presenter resolves the target from whichever
        // model was bound last.
        layout.setOnClickListener { presenter.click() }
    }

    fun bind(model: HeadlineCellViewModel) = presenter.bind(model)

    override fun loadImage(url: String) {
        // Passes a colour-resource load state for the author image. Does nothing when no loader
        // was supplied.
        imageLoader?.loadImage(layout.authorImage, url, ColorResLoadState(layout.context, R.color.cubit_bbc_stone_light), true)
    }

    /**
     * Each setter writes straight into a layout property and passes null through unchanged.
     */
    override fun setAuthorName(name: String?) {
        layout.authorText = name
    }

    override fun setByline(byline: String?) {
        layout.bylineText = byline
    }

    /**
     * visibility is the Int that visibleWhen produces in the presenter.
     */
    override fun setImageVisibility(visibility: Int) = layout.setAuthorImageVisibility(visibility)

    override fun setLink(link: String?) {
        layout.linkText = link
    }

    override fun setTimestamp(timestamp: String?) {
        layout.timestampText = timestamp
    }

    override fun setTitle(title: String?) {
        layout.titleText = title
    }
}
