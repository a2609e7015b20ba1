/*
 * Adapter delegate that claims every CarouselViewModel in a Diffable list and shows it in a
 * CarouselViewHolder inflated from the no-padding overview carousel layout. The navigator and
 * image loader passed to the constructor go to each holder it creates. Binding just hands the
 * model to that holder.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewNoPaddingCarouselLayoutBinding
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class ArticleOverviewCarouselAdapterDelegate(
    private val navigator: Navigator,
    private val imageLoader: ImageLoader
) : AbsListItemAdapterDelegate<CarouselViewModel, Diffable, CarouselViewHolder>() {

    override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int) =
        item is CarouselViewModel

    /**
     * Payloads are ignored, so any partial update rebinds the whole carousel.
     */
    override fun onBindViewHolder(carousel: CarouselViewModel, viewHolder: CarouselViewHolder, payload: MutableList<Any>) {
        viewHolder.bind(carousel)
    }

    /**
     * Passing false leaves attaching the view to the RecyclerView, as adapters require.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder =
        OverviewNoPaddingCarouselLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding ->
                CarouselViewHolder(binding, navigator, imageLoader)
            }
}
