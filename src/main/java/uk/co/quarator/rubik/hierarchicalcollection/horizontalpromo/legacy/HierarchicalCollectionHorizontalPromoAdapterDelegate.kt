/*
 * Shows HierarchicalCollectionHorizontalPromoViewModel items in a RecyclerView through an
 * AdapterDelegates list delegate. Each bind renders the model into a
 * HierarchicalCollectionHorizontalPromoComponent and attaches click handlers. Each handler first
 * posts the link's tracking payloads to itemEvents, then passes a link event to navigator. On
 * recycle, the component's unbind runs before the base recycle step.
 */
package uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoComponent
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class HierarchicalCollectionHorizontalPromoAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<HierarchicalCollectionHorizontalPromoViewModel, Diffable, HierarchicalCollectionHorizontalPromoAdapterDelegate.ViewHolder>() {

    /**
     * Claims a position only when the item is a HierarchicalCollectionHorizontalPromoViewModel, so
     * any other Diffable is left for the adapter's other delegates.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is HierarchicalCollectionHorizontalPromoViewModel

    override fun onBindViewHolder(
        horizontalPromoViewModel: HierarchicalCollectionHorizontalPromoViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.component.render(horizontalPromoViewModel)

        // Here this resolves to the delegate, which the companion helpers need to reach its
        // private navigator and itemEvents.
        viewHolder.component.clickEvents { navigatePromoLink(horizontalPromoViewModel, this) }

        // The topic handler is attached only when the model carries a topicLinkEvent; when it is
        // null, this bind sets no topic handler.
        horizontalPromoViewModel.topicLinkEvent?.let { topicLinkEvent ->
            viewHolder.component.topicClickEvents { navigateTopicLink(horizontalPromoViewModel, this, topicLinkEvent) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = HierarchicalCollectionHorizontalPromoComponent(parent.context)
        return ViewHolder(component)
    }

    /**
     * The safe cast lets holders of other types skip unbind while still reaching the base recycle
     * call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    private companion object {
        private fun navigatePromoLink(
            model: HierarchicalCollectionHorizontalPromoViewModel,
            delegate: HierarchicalCollectionHorizontalPromoAdapterDelegate
        ) {
            // Tracking payloads go to itemEvents before navigateTo is called with the same
            // promoLinkEvent.
            model.promoLinkEvent.payload.payloads.postTrackEvents(delegate.itemEvents)
            delegate.navigator.navigateTo(model.promoLinkEvent)
        }

        private fun navigateTopicLink(
            model: HierarchicalCollectionHorizontalPromoViewModel,
            delegate: HierarchicalCollectionHorizontalPromoAdapterDelegate,
            event: PluginItemEvent.ItemClickEvent
        ) {
            // Tracking is read again from the model's topicLinkEvent through a null-safe chain; if
            // any link is null, nothing is posted but navigation still runs with the passed event.
            model.topicLinkEvent?.payload?.payloads?.let {
                it.postTrackEvents(delegate.itemEvents)
            }

            delegate.navigator.navigateTo(event)
        }
    }

    class ViewHolder(
        val component: HierarchicalCollectionHorizontalPromoComponent
    ) : RecyclerView.ViewHolder(component)
}
