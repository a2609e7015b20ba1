/*
 * Connects highlighted promo card view models to HighlightedPromoCardComponent views inside a
 * RecyclerView adapter. onCreateViewHolder wraps a new component in a holder. onBindViewHolder
 * renders the item into that component and attaches a click action. When clicked, the action first
 * posts the card's tracking events to itemEvents and then navigates to the card intent.
 */
package uk.co.quarator.chrysalis.contentcard.highlighted.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.contentcard.highlighted.HighlightedPromoCardComponent
import uk.co.quarator.chrysalis.contentcard.highlighted.HighlightedPromoCardViewModel
import uk.co.quarator.chrysalis.tracking.postTrackEvents
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class HighlightedPromoCardAdapterDelegate(
        private val navigator: Navigator,
        val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<HighlightedPromoCardViewModel, Diffable, HighlightedPromoCardAdapterDelegate.ViewHolder>() {
    /**
     * Only items that are HighlightedPromoCardViewModel instances are claimed, so every other
     * Diffable is left for other delegates.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean = item is HighlightedPromoCardViewModel

    override fun onBindViewHolder(item: HighlightedPromoCardViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        with(holder.component) {
            render(item)
            // When cardIntent is null, the click listener of an earlier bind is cleared.
            item.cardIntent?.let { intent ->
                setOnClickListener {
                    // Tracking events carried in the intent's payload are posted before navigation
                    // runs.
                    intent.payload.payloads.postTrackEvents(itemEvents)
                    navigator.navigateTo(intent)
                }
            } ?: setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(HighlightedPromoCardComponent(parent.context))

    /**
     * The component itself is the row view, so the holder keeps a typed reference to it for
     * binding.
     */
    class ViewHolder(val component: HighlightedPromoCardComponent) : RecyclerView.ViewHolder(component)
}
