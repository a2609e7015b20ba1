/*
 * Lets a delegating RecyclerView adapter show carousel cells. Each view holder wraps a new
 * CardCarouselComponent. On every bind, the component first gets the image loader, image
 * transformer and navigator to set up its inner item adapter, and then renders the cell's view
 * model.
 */
package uk.co.quarator.rubik.cardcarousel.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.rubik.cardcarousel.CardCarouselComponent
import uk.co.quarator.rubik.cardcarousel.CarouselCellViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.ImageTransformer
import uk.co.quarator.rubik.plugin.util.Navigator

internal class CardCarouselAdapterDelegate(
    private val imageLoader: ImageLoader? = null,
    private val imageTransformer: ImageTransformer,
    private val navigator: Navigator
) : AbsListItemAdapterDelegate<CarouselCellViewModel, Diffable, CardCarouselAdapterDelegate.ViewHolder>() {

    /**
     * This delegate accepts only CarouselCellViewModel items and leaves every other Diffable to
     * other delegates.
     */
    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) = item is CarouselCellViewModel

    /**
     * The inner adapter is set up again before render on every bind, including rebinds of recycled
     * holders, and payloads are ignored.
     */
    override fun onBindViewHolder(model: CarouselCellViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) = viewHolder.component.also {
        it.setCarouselItemAdapter(imageLoader, imageTransformer, navigator)
    }.render(model)

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(CardCarouselComponent(parent.context))

    class ViewHolder(val component: CardCarouselComponent) : RecyclerView.ViewHolder(component)
}
