/*
 * Plugs small horizontal promo cards into an adapterdelegates list adapter. Items of the promo
 * card model type are claimed, and each one gets a new component in its view holder. Binding
 * renders the model and wires a click that posts tracking events to the observer before navigating
 * to the card's intent.
 */
package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model.SmallHorizontalPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.ui.SmallHorizontalPromoCardComponent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class SmallHorizontalPromoCardAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<SmallHorizontalPromoCardViewModel, Diffable, SmallHorizontalPromoCardAdapterDelegate.ViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
        return item is SmallHorizontalPromoCardViewModel
    }

    override fun onBindViewHolder(model: SmallHorizontalPromoCardViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.component.render(model)
        // A click on a card whose cardIntent is null does nothing; otherwise its tracking payloads
        // are posted before navigateTo runs.
        viewHolder.component.setOnClickListener {
            model.cardIntent?.let { link ->
                link.payload.payloads.postTrackEvents(itemEvents)
                navigator.navigateTo(link)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        // Each view holder owns one component built with the parent's context, and that component
        // is the holder's itemView.
        return ViewHolder(SmallHorizontalPromoCardComponent(context))
    }

    class ViewHolder(val component: SmallHorizontalPromoCardComponent) : RecyclerView.ViewHolder(component)
}
