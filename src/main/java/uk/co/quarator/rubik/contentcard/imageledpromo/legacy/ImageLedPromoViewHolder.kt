/*
 * A view holder that renders an ImageLedPromoViewModel through the shared presenter and sends
 * clicks to a Navigator. The presenter is built against the holder's ContentCardLayout. Each bind
 * renders the item, resets both click listeners to no-ops, then attaches navigating listeners for
 * whichever intents are present.
 */
package uk.co.quarator.rubik.contentcard.imageledpromo.legacy

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.imageledpromo.ImageLedPromoPresenter
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class ImageLedPromoViewHolder(private val navigator: Navigator,
                               imageLoader: ImageLoader?,
                               itemView: ContentCardLayout
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Built once in the constructor, so every bind of this holder reuses the same presenter and
     * image loader.
     */
    private val presenter = ImageLedPromoPresenter(imageLoader, itemView)

    fun bind(item: ImageLedPromoViewModel) {
        presenter.render(item)

        // itemView is the ContentCardLayout passed to the constructor, so this cast succeeds.
        val view = itemView as ContentCardLayout
        // Card and link clicks both go to navigator.navigateTo, and each is wired only when its
        // intent is present; otherwise a no-op listener replaces the one from a previous bind.
        view.setCardClickListener { }
        view.setLinkClickListener { }
        item.cardIntent?.let {
            view.setCardClickListener { navigateCardClick(it) }
        }

        item.linkIntent?.let {
            view.setLinkClickListener { navigateLinkClick(it) }
        }
    }

    private fun navigateCardClick(event: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(event)
    }

    private fun navigateLinkClick(event: PluginItemEvent.ItemClickEvent) {
        navigator.navigateTo(event)
    }
}
