/*
 * A RecyclerView holder that creates one HorizontalPromoPresenter for its layout. On each bind it
 * renders the model and replaces the card and link click listeners. Clicks forward the model's
 * ItemClickEvent intents to the navigator.
 */
package uk.co.quarator.rubik.contentcard.horizontalpromo.legacy

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.horizontalpromo.HorizontalPromoPresenter
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.rubiktime.CurrentTime

class HorizontalPromoViewholder(
        private val navigator: Navigator,
        imageLoader: ImageLoader?,
        layout: ContentCardLayout
) : RecyclerView.ViewHolder(layout) {
    /**
     * It is built once per holder and reused across binds, and it writes straight into the layout
     * given to the superclass.
     */
    private val presenter = HorizontalPromoPresenter(
            CurrentTime.System,
            AccessibilityHelper(layout.context),
            imageLoader,
            layout
    )

    /**
     * Rendering and listeners are redone on each bind, so a recycled holder reflects only the
     * newest model.
     */
    fun bind(model: HorizontalPromoViewModel) {
        presenter.render(model)

        val view = itemView as ContentCardLayout
        // A click listener is set for every model and navigates only when the model has the matching intent.
        view.setCardClickListener { model.cardIntent?.let { intent -> onCardClick(this, intent) } }

        view.setLinkClickListener { model.linkIntent?.let { intent -> onLinkClick(this, intent) } }
    }

    /**
     * Both handlers forward the event unchanged through the holder's navigator; bind passes this
     * holder in.
     */
    private fun onCardClick(viewholder: HorizontalPromoViewholder, event: PluginItemEvent.ItemClickEvent) {
        viewholder.navigator.navigateTo(event)
    }

    private fun onLinkClick(viewholder: HorizontalPromoViewholder, event: PluginItemEvent.ItemClickEvent) {
        viewholder.navigator.navigateTo(event)
    }
}
