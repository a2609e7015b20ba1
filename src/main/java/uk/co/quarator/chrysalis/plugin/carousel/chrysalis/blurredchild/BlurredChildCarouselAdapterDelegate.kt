/*
 * Plugs BlurredChildCarouselViewModel items into a list adapter built from adapter delegates, and
 * claims an item only when it is of that type. Every holder it creates gets the same navigator,
 * image loader and item-event observer that were passed to this delegate. Binding is either a full
 * bind or a refresh of the cards only, and a holder is unbound when it is recycled.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.blurredchild

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesBlurredCarouselLayoutBinding
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class BlurredChildCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<BlurredChildCarouselViewModel, Diffable, BlurredChildCarouselViewHolder>() {

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int
    ): Boolean = item is BlurredChildCarouselViewModel

    override fun onBindViewHolder(
        carousel: BlurredChildCarouselViewModel,
        viewHolderBlurred: BlurredChildCarouselViewHolder,
        payloads: List<Any>
    ) {
        // Non-empty payloads mean a partial update. Only the last (newest) payload is read, and only
        // if it is a List does it refresh the cards. Any other payload leaves the holder as it was.
        // Empty payloads give a full bind.
        if (payloads.isNotEmpty()) {
            (payloads.last() as? List<*>)?.let { viewHolderBlurred.updateCards(it.filterIsInstance<Diffable>()) }
        } else {
            viewHolderBlurred.bind(carousel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BlurredChildCarouselViewHolder {
        // The RecyclerView adds the item view to its parent itself, so the view must not be
        // attached here.
        val binding = TopStoriesBlurredCarouselLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BlurredChildCarouselViewHolder(binding, navigator, imageLoader, itemEvents)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The type check is needed because this hook receives a plain ViewHolder; holders of any
        // other type are left unchanged.
        when (holder) {
            is BlurredChildCarouselViewHolder -> {
                holder.unbind()
            }
        }
    }
}
