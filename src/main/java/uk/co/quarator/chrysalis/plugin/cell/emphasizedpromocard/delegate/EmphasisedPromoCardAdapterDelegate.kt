/*
 * Adapts promo-card view models into RecyclerView rows for the AdapterDelegates library. The
 * delegate claims an item only when it is an EmphasisedPromoCardViewModel. Each row is a new
 * EmphasisedPromoCardComponent wrapped in a ViewHolder. Binding renders the model and sets a click
 * handler that, when the card has an intent, posts tracking events to itemEvents before
 * navigating.
 */
package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.delegate

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.Observer

import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model.EmphasisedPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.ui.EmphasisedPromoCardComponent
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class EmphasisedPromoCardAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<EmphasisedPromoCardViewModel, Diffable, EmphasisedPromoCardAdapterDelegate.ViewHolder>() {

    /**
     * The component is the holder's item view itself, so binding reaches it directly without
     * looking up a child view.
     */
    class ViewHolder(val component: EmphasisedPromoCardComponent) : RecyclerView.ViewHolder(component)

    /**
     * Dispatch is a plain type check, so any other Diffable in the list is left for a different
     * delegate.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is EmphasisedPromoCardViewModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val component = EmphasisedPromoCardComponent(parent.context)
        return ViewHolder(component)
    }

    /**
     * Payloads are ignored, so every bind, partial or not, does a full render.
     */
    override fun onBindViewHolder(model: EmphasisedPromoCardViewModel, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.component.render(model)
        // The listener is replaced on each bind, so a recycled holder's click always acts on the
        // model it was last bound to.
        viewHolder.component.setOnClickListener {
            // A null cardIntent makes the click a no-op; otherwise tracking is posted first, then
            // navigation happens.
            model.cardIntent?.let {
                it.payload.payloads.postTrackEvents(itemEvents)
                navigator.navigateTo(it)
            }
        }
    }
}
