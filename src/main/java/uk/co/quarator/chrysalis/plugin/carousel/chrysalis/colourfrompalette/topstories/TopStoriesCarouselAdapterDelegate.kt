package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesCarouselLayoutBinding
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class TopStoriesCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>,
) : AbsListItemAdapterDelegate<TopStoriesCarouselViewModel, Diffable, TopStoriesCarouselViewHolder>() {

    /**
     * Clears the scroll subscriptions added in bind, so a recycled holder stops posting scroll
     * events for its previous carousel.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TopStoriesCarouselViewHolder)?.unbind()
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        item is TopStoriesCarouselViewModel

    override fun onBindViewHolder(
        carousel: TopStoriesCarouselViewModel,
        viewHolder: TopStoriesCarouselViewHolder,
        payloads: List<Any>,
    ) {
        // A non-empty payload is the card list from TopStoriesCarouselViewModel.getPayload. Only
        // the inner cards are replaced, and the tracked events and scroll subscriptions from the
        // last full bind are kept. If the last payload is not a list, nothing is updated.
        if (payloads.isNotEmpty()) {
            viewHolder.updateCards(payloads.lastOrNull() as? List<Diffable> ?: return)
        } else {
            viewHolder.bind(carousel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopStoriesCarouselViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TopStoriesCarouselLayoutBinding.inflate(layoutInflater, parent, false)
        return TopStoriesCarouselViewHolder(binding, navigator, itemEvents)
    }
}
