/*
 * Turns grid promo view models into RecyclerView rows. The delegate accepts only
 * HierarchicalCollectionGridPromoViewModel items and builds one
 * HierarchicalCollectionGridPromoComponent per holder. On each bind it renders the model and wires
 * its click callbacks. A click posts the model's tracking payloads to itemEvents before asking the
 * navigator to navigate. Recycling a holder unbinds its component before the base class handles
 * it.
 */
package uk.co.quarator.rubik.hierarchicalcollection.gridpromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoComponent
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class HierarchicalCollectionGridPromoAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>

) : AbsListItemAdapterDelegate<HierarchicalCollectionGridPromoViewModel,
        Diffable, HierarchicalCollectionGridPromoAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is HierarchicalCollectionGridPromoViewModel

    /**
     * Renders the model and registers the promo click handler on every bind. The topic handler is
     * registered only when the model has a topicLinkEvent, so a model without one gets no topic
     * callback. The trailing run { Unit } discards the component's result so that the override
     * returns Unit.
     */
    override fun onBindViewHolder(
        gridPromoViewModel: HierarchicalCollectionGridPromoViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) = viewHolder.component.run {
        render(gridPromoViewModel)
        clickEvents { this@HierarchicalCollectionGridPromoAdapterDelegate.onPromoClick(gridPromoViewModel) }
        gridPromoViewModel.topicLinkEvent?.let { topicClickedEvent ->
            topicClickEvents { this@HierarchicalCollectionGridPromoAdapterDelegate.onTopicClick(gridPromoViewModel, topicClickedEvent) }
        }
    }.run { Unit }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        HierarchicalCollectionGridPromoComponent(parent.context).run { ViewHolder(this) }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    private fun onPromoClick(model: HierarchicalCollectionGridPromoViewModel) {
        model.promoLinkEvent.payload.payloads.postTrackEvents(itemEvents)
        navigator.navigateTo(model.promoLinkEvent)
    }

    private fun onTopicClick(model: HierarchicalCollectionGridPromoViewModel, event: PluginItemEvent.ItemClickEvent) {
        // Topic tracking is skipped when the topic link or its payload chain is null. Navigation
        // to the event captured at bind time still happens.
        model.topicLinkEvent?.payload?.payloads?.let { it.postTrackEvents(itemEvents) }
        navigator.navigateTo(event)
    }

    class ViewHolder(val component: HierarchicalCollectionGridPromoComponent) : RecyclerView.ViewHolder(component)
}
