/*
 * Holds one inflated promo card for the adapter delegate and renders models into it through a
 * presenter it owns. It then attaches click listeners that pass the model's card or link intent to
 * the navigator.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo.legacy

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.verticalpromo.VerticalPromoPresenter
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.rubiktime.CurrentTime

class VerticalPromoViewHolder(
        private val navigator: Navigator,
        imageLoader: ImageLoader?,
        layout: ContentCardLayout
) : RecyclerView.ViewHolder(layout) {

    /**
     * One presenter per holder, reused across binds, with the layout itself as the view it draws
     * into.
     */
    private val presenter = VerticalPromoPresenter(CurrentTime.System, AccessibilityHelper(layout.context), imageLoader, layout)

    fun bind(model: VerticalPromoViewModel) {
        // Rendering runs before the listeners are set, so the listeners are attached to an already
        // updated view.
        presenter.render(model)

        (itemView as ContentCardLayout).apply {
            // Listeners are set on every bind and only navigate when the model supplies the matching intent.
            setCardClickListener { model.cardIntent?.let { intent -> navigateCard(intent) } }
            setLinkClickListener { model.linkIntent?.let { intent -> navigateLink(intent) } }
        }
    }

    /**
     * This and navigateLink make the same navigator call; only the intent passed in differs.
     */
    private fun navigateCard(intent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(intent)
    }

    private fun navigateLink(intent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(intent)
    }
}
