/*
 * Plugs grid carousels into a list adapter. Items that are a GridCarouselViewModel get a
 * GridCarouselViewHolder built on a new GridCarouselLayout. Binding hands the view model to that
 * holder, and recycling calls unbind on it. The navigator, image loader and event observer given
 * here are shared by every holder this delegate creates.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class GridCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>,
) : AbsListItemAdapterDelegate<GridCarouselViewModel, Diffable, GridCarouselViewHolder>() {
    /**
     * Holders of any other type are ignored. For grid holders, unbind clears the scroll
     * subscriptions that each bind adds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = (holder as? GridCarouselViewHolder)?.unbind() ?: Unit

    override fun isForViewType(
        item: Diffable,
        items: MutableList<Diffable>,
        position: Int,
    ): Boolean = item is GridCarouselViewModel

    override fun onBindViewHolder(
        carouselViewModel: GridCarouselViewModel,
        viewHolder: GridCarouselViewHolder,
        payload: MutableList<Any>,
    ) = viewHolder.bind(carouselViewModel)

    override fun onCreateViewHolder(parent: ViewGroup): GridCarouselViewHolder {
        val layout = GridCarouselLayout(parent.context)
        return GridCarouselViewHolder(layout, navigator, imageLoader, itemEvents)
    }
}
