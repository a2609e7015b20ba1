/*
 * Binds news billboard promo view models to BillboardTopicPromoComponentNews views in a
 * RecyclerView adapter. On bind, it wires the promo and attribution clicks, then renders the
 * model. A click first posts the event's tracker payloads to itemEvents, then asks the navigator
 * to navigate to that same event. Recycling unbinds the component before the base class handles
 * the holder.
 */
package uk.co.quarator.rubik.topic.billboardpromonews.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.trackers.postTrackEvents
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.topic.billboardpromonews.BillboardTopicPromoComponentNews
import uk.co.quarator.rubik.topic.billboardpromonews.BillboardTopicPromoViewModelNews

/**
 * The navigator and itemEvents are both reached through the delegate argument in the click
 * handlers.
 */
class BillboardTopicPromoDelegateNews(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<BillboardTopicPromoViewModelNews, Diffable, BillboardTopicPromoDelegateNews.ViewHolder>() {
    /**
     * The holder's item view is the component itself, so the holder can reach it directly for
     * binding and unbinding.
     */
    class ViewHolder(val component: BillboardTopicPromoComponentNews) : RecyclerView.ViewHolder(component)

    /**
     * Tracking is posted before navigation, so trackers are sent even if navigating leaves the
     * screen. promo.linkEvent is read twice here, which builds two separate but equal events.
     */
    private fun onPromoClick(promo: BillboardTopicPromoViewModelNews, delegate: BillboardTopicPromoDelegateNews) {
        postTrackEvents(promo.linkEvent.payload.payloads, delegate.itemEvents)
        delegate.navigator.navigateTo(promo.linkEvent)
    }

    /**
     * Does nothing, posting no tracking and no navigation, when the promo has no topic link.
     */
    private fun onAttributionClick(promo: BillboardTopicPromoViewModelNews, delegate: BillboardTopicPromoDelegateNews) {
        promo.attributionLinkEvent?.let {
            postTrackEvents(it.payload.payloads, delegate.itemEvents)
            delegate.navigator.navigateTo(it)
        }
    }

    /**
     * Holders of any other type are skipped by the safe cast but still passed to super.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolder)?.component?.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * Only the item's type decides the match; the list and position are not used.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is BillboardTopicPromoViewModelNews

    /**
     * The click handlers are set before render, and they capture this model. When a holder is
     * rebound, it gets handlers for the new model. The payloads argument is ignored, so every bind
     * does a full render.
     */
    override fun onBindViewHolder(model: BillboardTopicPromoViewModelNews, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.component.promoClickEvents { onPromoClick(model, this) }
        viewHolder.component.attributionClickEvents { onAttributionClick(model, this) }
        viewHolder.component.render(model)
    }

    /**
     * Each holder gets a new component built with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(BillboardTopicPromoComponentNews(parent.context))
}
