/*
 * Supplies list adapter rows for LinkTopicPromoViewModel items: isForViewType claims them,
 * onCreateViewHolder wraps a new LinkTopicPromoComponent, and each bind registers the section and
 * promo click handlers, which go through the navigator, before it renders the model.
 */
package uk.co.quarator.rubik.topic.linkpromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.linkpromo.LinkTopicPromoComponent
import uk.co.quarator.rubik.topic.linkpromo.LinkTopicPromoViewModel

class LinkTopicPromoDelegate(
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<LinkTopicPromoViewModel, Diffable, LinkTopicPromoDelegate.ViewHolder>() {

    class ViewHolder(val component: LinkTopicPromoComponent) : RecyclerView.ViewHolder(component)

    override fun onBindViewHolder(model: LinkTopicPromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        /**
         * Handlers are set again on every bind, so a recycled holder navigates with the model it
         * now shows and not the one it showed before.
         */
        viewHolder.component.sectionClickEvents { navigateSectionLink(model, this) }
        viewHolder.component.promoClickEvents { navigatePromoLink(this, model) }
        viewHolder.component.render(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(LinkTopicPromoComponent(parent.context))

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean = item is LinkTopicPromoViewModel

    private fun navigateSectionLink(model: LinkTopicPromoViewModel, delegate: LinkTopicPromoDelegate) {
        // The section link is optional, so when sectionLinkEvent is null a section click does
        // nothing, while a promo click always calls the navigator.
        model.sectionLinkEvent?.also { delegate.navigator.navigateTo(it) }
    }

    private fun navigatePromoLink(delegate: LinkTopicPromoDelegate, model: LinkTopicPromoViewModel) {
        delegate.navigator.navigateTo(model.linkEvent)
    }
}
