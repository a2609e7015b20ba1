/*
 * Renders daily-briefing items in an adapter-delegate RecyclerView list. It claims only
 * DailyBriefingViewModel items, gives each view holder a new DailyBriefingComponent, draws the
 * model into it and sets a click handler. A click sends each of the link's payloads to the
 * tracking service, then asks the navigator to open the link as a card click, passing the clicked
 * layout along.
 */
package uk.co.quarator.chrysalis.dailybriefing.legacy

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.dailybriefing.DailyBriefingComponent
import uk.co.quarator.chrysalis.dailybriefing.DailyBriefingViewModel
import uk.co.quarator.chrysalis.tracking.trackUserEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.ContentNavigator
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.uiaction.Action
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class DailyBriefingAdapterDelegate(
    private val navigator: ContentNavigator,
    private val trackingService: TrackingService
) : AbsListItemAdapterDelegate<DailyBriefingViewModel, Diffable, DailyBriefingAdapterDelegate.ViewHolder>() {
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int): Boolean = item is DailyBriefingViewModel

    override fun onBindViewHolder(viewModel: DailyBriefingViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.layout.render(viewModel)
        // The listener is replaced on every bind, so a recycled holder opens the model it shows
        // now and not one it showed before.
        viewHolder.layout.setOnClickListener { onItemClick(viewModel, this, viewHolder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = DailyBriefingComponent(parent.context)

        return ViewHolder(component)
    }

    class ViewHolder(val layout: DailyBriefingComponent) : RecyclerView.ViewHolder(layout)

    companion object {
        // Tracks every payload of the link, then opens it as a card click
        private fun onItemClick(model: DailyBriefingViewModel, delegate: DailyBriefingAdapterDelegate, holder: ViewHolder, view: View) {
            // An empty payload list sends no events, but the navigation below still happens.
            model.link.payloads.forEach { delegate.trackingService.trackUserEvent(it) }
            // Tracking runs first, so every event is sent before navigation is requested.
            delegate.navigator.navigateTo(PluginItemEvent.ItemClickEvent(Action.CARD, model.link, holder.layout))
        }
    }
}
