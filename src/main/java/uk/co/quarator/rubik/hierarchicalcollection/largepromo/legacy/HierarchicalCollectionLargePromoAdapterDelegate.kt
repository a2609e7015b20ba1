/*
 * Plugs the large promo cell into a RecyclerView list of Diffable items. It claims only
 * HierarchicalCollectionLargePromoViewModel items and wraps a
 * HierarchicalCollectionLargePromoComponent in its ViewHolder. On bind it renders the model and
 * installs click handlers. A promo click posts the promo link's tracking payloads to itemEvents
 * and then navigates with that link event. A topic click does the same with the topic link.
 * Recycling unbinds the component before the default recycle runs.
 */
package uk.co.quarator.rubik.hierarchicalcollection.largepromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.hierarchicalcollection.largepromo.HierarchicalCollectionLargePromoComponent
import uk.co.quarator.rubik.hierarchicalcollection.largepromo.HierarchicalCollectionLargePromoViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

internal class HierarchicalCollectionLargePromoAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<HierarchicalCollectionLargePromoViewModel, Diffable, HierarchicalCollectionLargePromoAdapterDelegate.ViewHolder>() {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    class ViewHolder(val component: HierarchicalCollectionLargePromoComponent) : RecyclerView.ViewHolder(component)

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is HierarchicalCollectionLargePromoViewModel

    override fun onBindViewHolder(largePromoViewModel: HierarchicalCollectionLargePromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.render(largePromoViewModel)
        // Here this is the delegate itself, which lets the handler reach its navigator and
        // itemEvents.
        viewHolder.component.clickEvents { onPromoClick(largePromoViewModel, this) }
        // A topic click handler is installed only when the model carries a topic link event.
        largePromoViewModel.topicLinkEvent?.let {
            viewHolder.component.topicClickEvents { onTopicClick(largePromoViewModel, this, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(HierarchicalCollectionLargePromoComponent(parent.context))

    private fun onPromoClick(model: HierarchicalCollectionLargePromoViewModel, delegate: HierarchicalCollectionLargePromoAdapterDelegate) {
        // Tracking events are posted before navigation starts.
        model.promoLinkEvent.payload.payloads.postTrackEvents(delegate.itemEvents)
        delegate.navigator.navigateTo(model.promoLinkEvent)
    }

    private fun onTopicClick(model: HierarchicalCollectionLargePromoViewModel, delegate: HierarchicalCollectionLargePromoAdapterDelegate, event: PluginItemEvent.ItemClickEvent) {
        // If the topic link has no payloads, nothing is posted, but navigation still goes ahead
        // with the event captured at bind time.
        model.topicLinkEvent?.payload?.payloads?.let { it.postTrackEvents(delegate.itemEvents) }
        delegate.navigator.navigateTo(event)
    }
}
