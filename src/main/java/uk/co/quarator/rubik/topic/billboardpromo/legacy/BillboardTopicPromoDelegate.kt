/*
 * Adapts BillboardTopicPromoViewModel items for a RecyclerView list. It claims items by type,
 * builds one BillboardTopicPromoComponent per holder, and on bind registers click handlers and
 * then renders the model. A promo click posts the event's tracker payloads to itemEvents and then
 * navigates. An attribution click does the same, but only when the topic has a link. Recycling
 * unbinds the component before the base class handles the holder.
 */
package uk.co.quarator.rubik.topic.billboardpromo.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.trackers.postTrackEvents
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.billboardpromo.BillboardTopicPromoComponent
import uk.co.quarator.rubik.topic.billboardpromo.BillboardTopicPromoViewModel

class BillboardTopicPromoDelegate(private val navigator: Navigator,
                                  private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<BillboardTopicPromoViewModel, Diffable, BillboardTopicPromoDelegate.ViewHolder>() {

    private fun BillboardTopicPromoViewModel.navigatePromoClick() {

        // linkEvent is rebuilt on each read, so the posted trackers and the navigated event come
        // from two equal but separate objects, each carrying the billboard tracker once.
        this.linkEvent.payload.payloads.postTrackEvents(itemEvents)
        navigator.navigateTo(this.linkEvent)

    }

    private fun BillboardTopicPromoViewModel.navigateAttributionClick() {
        // This is null when the topic or its link is missing, and then the click does nothing.
        attributionLinkEvent?.let { linkEvent ->
            linkEvent.payload.payloads.postTrackEvents(itemEvents)
            navigator.navigateTo(linkEvent)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolder) {
            holder.component.unbind()
        }
        super.onViewRecycled(holder)
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is BillboardTopicPromoViewModel
    }


    override fun onBindViewHolder(model: BillboardTopicPromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {

        viewHolder.component.apply {
            promoClickEvents { model.navigatePromoClick() }
            attributionClickEvents  { model.navigateAttributionClick() }
            render(model)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val context = parent.context
        val component = BillboardTopicPromoComponent(context)
        return ViewHolder(component)

    }

    class ViewHolder(val component: BillboardTopicPromoComponent) : RecyclerView.ViewHolder(component)

}
