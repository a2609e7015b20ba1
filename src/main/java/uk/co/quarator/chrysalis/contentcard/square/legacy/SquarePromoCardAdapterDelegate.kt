/*
 * Adapter delegate for SquarePromoCardViewModel rows that builds the SquarePromoCardComponent in
 * code instead of inflating a layout. On each bind it renders the model and sets a fresh click
 * handler. That handler posts the intent's tracking payloads to itemEvents before navigating.
 */
package uk.co.quarator.chrysalis.contentcard.square.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.contentcard.square.SquarePromoCardComponent
import uk.co.quarator.chrysalis.contentcard.square.SquarePromoCardViewModel
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class SquarePromoCardAdapterDelegate(
    private val navigator: Navigator,
    val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<SquarePromoCardViewModel, Diffable, SquarePromoCardAdapterDelegate.ViewHolder>() {
    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) =
        item is SquarePromoCardViewModel

    /**
     * Payloads are ignored, so every bind re-renders the whole card.
     */
    override fun onBindViewHolder(item: SquarePromoCardViewModel, holder: ViewHolder, payloads: List<Any>) {
        holder.component.render(item)
        // With no cardIntent the listener is cleared, so a recycled view does not keep the click
        // action of the item it showed before.
        item.cardIntent?.let { intent ->
            holder.component.setOnClickListener {
                // Tracking is posted first, so events go out even if navigation leaves the screen.
                postTrackEvents(intent.payload.payloads, itemEvents)
                navigator.navigateTo(intent)
            }
        } ?: holder.component.setOnClickListener(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(SquarePromoCardComponent(parent.context))
    }

    /**
     * The holder only carries the component so bind can reach it without casting.
     */
    class ViewHolder(val component: SquarePromoCardComponent) : RecyclerView.ViewHolder(component)
}
