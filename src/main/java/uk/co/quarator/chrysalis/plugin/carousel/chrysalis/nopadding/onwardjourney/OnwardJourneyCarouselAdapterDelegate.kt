/*
 * Plugs the onward-journey carousel into an adapter-delegates list. It claims every
 * CarouselViewModel item, builds a CarouselViewHolder around a new CarouselLayout with the shared
 * navigator, image loader and event observer, binds the holder for each item, and unbinds it when
 * RecyclerView recycles the view.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselLayout
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class OnwardJourneyCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>
) : AbsListItemAdapterDelegate<CarouselViewModel, Diffable, CarouselViewHolder>() {

    /**
     * The as? cast leaves other holder types untouched and returns Unit for them.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as? CarouselViewHolder)?.unbind() ?: Unit

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int
    ) = item is CarouselViewModel

    /**
     * The payload list is ignored, so even a partial update rebinds the whole carousel.
     */
    override fun onBindViewHolder(
        carousel: CarouselViewModel,
        viewHolder: CarouselViewHolder,
        payload: MutableList<Any>
    ) = viewHolder.bind(carousel)

    override fun onCreateViewHolder(parent: ViewGroup) =
        CarouselViewHolder(CarouselLayout(parent.context), navigator, imageLoader, itemEvents)
}
