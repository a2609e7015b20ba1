/*
 * Plugs the top stories motion carousel into a delegating RecyclerView adapter. It claims carousel
 * view models and creates holders that share one navigator and event observer. It either binds a
 * holder fully or only swaps its cards, and it releases scroll listeners when a holder is
 * recycled.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesMotionCarouselLayoutBinding
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class TopStoriesMotionCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<TopStoriesMotionCarouselViewModel, Diffable, TopStoriesMotionCarouselViewHolder>() {

    /**
     * The safe cast ignores other holder types.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TopStoriesMotionCarouselViewHolder)?.unbind()
    }

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is TopStoriesMotionCarouselViewModel

    override fun onBindViewHolder(
        carousel: TopStoriesMotionCarouselViewModel,
        viewHolder: TopStoriesMotionCarouselViewHolder,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the newest payload is used, so payloads [oldCards, newCards] apply newCards. If
            // the last payload is not a list, the holder stays as it is.
            val list = payloads.lastOrNull() as? List<Diffable> ?: return
            viewHolder.updateCards(list)
        } else {
            // An empty payload list means a full bind.
            viewHolder.bind(carousel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopStoriesMotionCarouselViewHolder {
        val binding = TopStoriesMotionCarouselLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopStoriesMotionCarouselViewHolder(binding, navigator, itemEvents)
    }
}
