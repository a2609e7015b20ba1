/*
 * Adapter delegate that claims carousel view models with a blurred background and renders them
 * with TopStoriesBlurredCarouselViewHolder. RecyclerView calls isForViewType to route each item.
 * It then calls onCreateViewHolder to inflate the layout and pass in the navigator, image loader
 * and event observer, and onBindViewHolder on each bind. onViewRecycled tears the holder down so
 * it can be reused.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.blur

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.TopStoriesCarouselViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesBlurredCarouselLayoutBinding
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

internal class TopStoriesBlurredCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader<Diffable>,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<TopStoriesCarouselViewModel, Diffable, TopStoriesBlurredCarouselViewHolder>() {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TopStoriesBlurredCarouselViewHolder)?.unbind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): TopStoriesBlurredCarouselViewHolder =
        TopStoriesBlurredCarouselViewHolder(
            TopStoriesBlurredCarouselLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            navigator, imageLoader, itemEvents
        )

    /**
     * Items of any other type, and carousels whose background is not Blurred, return false and are
     * left to other delegates.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean =
        (item as? TopStoriesCarouselViewModel)?.let {
            item.background == TopStoriesCarouselViewModel.Background.Blurred
        } ?: false

    override fun onBindViewHolder(
        carousel: TopStoriesCarouselViewModel,
        viewHolderBlurred: TopStoriesBlurredCarouselViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, even a partial update, rebuilds both inner
        // adapters.
        viewHolderBlurred.bind(carousel)
    }
}
