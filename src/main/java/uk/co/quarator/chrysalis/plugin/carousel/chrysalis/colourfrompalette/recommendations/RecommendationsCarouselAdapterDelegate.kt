/*
 * Plugs the recommendations carousel into a delegate-based RecyclerView adapter by claiming
 * RecommendationsCarouselViewModel items, inflating the layout and passing the navigator and event
 * observer to each new holder. A bind with no payload does a full bind, while a payload of new
 * cards only swaps the inner card list.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.Observer

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.RecommendationsCarouselLayoutBinding
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class RecommendationsCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<RecommendationsCarouselViewModel, Diffable, RecommendationsCarouselViewHolder>() {
    /**
     * Drops the holder's scroll subscriptions when RecyclerView recycles it, so a reused holder
     * does not post scroll events for the carousel it showed before.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? RecommendationsCarouselViewHolder)?.unbind()
    }

    override fun isForViewType(item: Diffable, items: List<Diffable>, position: Int) =
        item is RecommendationsCarouselViewModel

    override fun onBindViewHolder(
        carousel: RecommendationsCarouselViewModel,
        viewHolder: RecommendationsCarouselViewHolder,
        payloads: List<Any?>
    ) {
        // Payloads come from RecommendationsCarouselViewModel.getPayload: when the title and
        // tracked events are unchanged but the cards differ, the payload is the new card list.
        if (!payloads.isEmpty()) {
            // Only the last (newest) payload is used. If it is not a list, nothing is rebound.
            val payload = payloads.lastOrNull() as? List<Diffable> ?: return
            viewHolder.updateCards(payload)
        } else {
            viewHolder.bind(carousel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecommendationsCarouselViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = RecommendationsCarouselLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendationsCarouselViewHolder(binding, navigator, itemEvents)
    }
}
