/*
 * Shows most-read promo cards in a RecyclerView. The delegate claims any Diffable that is a
 * MostReadPromoCardViewModel and wraps a new MostReadPromoCardComponent in a holder. On each bind
 * it renders the model and then sets or clears the click handler. A click first posts the event's
 * tracking payloads to itemEvents and only then passes the same event to the navigator.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.cell.mostread.model.MostReadPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.mostread.ui.MostReadPromoCardComponent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class MostReadPromoCardDelegate(
    private val navigator: Navigator,
    val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<MostReadPromoCardViewModel, Diffable, MostReadPromoCardDelegate.ViewHolder>() {

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int,
    ) = item is MostReadPromoCardViewModel

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(MostReadPromoCardComponent(parent.context))

    override fun onBindViewHolder(
        viewModel: MostReadPromoCardViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>,
    ) {
        viewHolder.component.render(viewModel)
        // Holders are recycled, so a model with no click event must clear the listener from an
        // earlier bind, or a tap would fire that stale event.
        viewModel.clickEvent?.let {
            viewHolder.component.setOnClickListener { view -> onItemClick(it, view) }
        } ?: viewHolder.component.setOnClickListener(null)
    }

    private fun onItemClick(clickEvent: PluginItemEvent.ItemClickEvent, view: View) {
        postTrackEvents(clickEvent.payload.payloads, itemEvents)
        navigator.navigateTo(clickEvent)
    }

    class ViewHolder(val component: MostReadPromoCardComponent) : RecyclerView.ViewHolder(component)
}
