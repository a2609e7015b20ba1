/*
 * Binds one large promo card: the holder builds a presenter once around its ContentCardLayout, and
 * each bind first lets the presenter render the model, then points the card's card and link click
 * listeners at the model's events. A click hands its event unchanged to the Navigator given by the
 * delegate.
 */
package uk.co.quarator.rubik.contentcard.largepromo.legacy

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.contentcard.AccessibilityHelper
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoPresenter
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.rubiktime.CurrentTime

class LargePromoViewHolder(
    private val navigator: Navigator,
    imageLoader: ImageLoader?,
    layout: ContentCardLayout)
    : RecyclerView.ViewHolder(layout) {

    /**
     * Created once per holder with the same layout that becomes itemView, so every model this
     * holder is rebound to is rendered by this one presenter into that view, using the system
     * clock and an image loader that may be null.
     */
    private val presenter = LargePromoPresenter(
        CurrentTime.System,
        AccessibilityHelper(layout.context),
        imageLoader,
        layout
    )

    fun bind(model: LargePromoViewModel) {
        presenter.render(model)
        // itemView is the ContentCardLayout passed to the constructor, so this cast targets the
        // same view the presenter renders into.
        val contentCardLayout = itemView as ContentCardLayout
        // Each click listener is replaced on every bind and navigates only when the model carries
        // the matching event; card and link clicks go to separate events.
        val cardEvent = model.cardEvent
        // The event is read into a local first, so the lambda keeps this model's event; a null
        // event leaves a listener that does nothing on click.
        contentCardLayout.setCardClickListener { cardEvent?.let { navigateToCardEvent(it) } }
        val linkEvent = model.linkEvent
        contentCardLayout.setLinkClickListener { linkEvent?.let { navigateToLinkEvent(it) } }
    }

    /**
     * Passes the event as is to the navigator; navigateToLinkEvent below forwards the same way.
     */
    private fun navigateToCardEvent(cardEvent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(cardEvent)
    }

    private fun navigateToLinkEvent(linkEvent: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(linkEvent)
    }
}
