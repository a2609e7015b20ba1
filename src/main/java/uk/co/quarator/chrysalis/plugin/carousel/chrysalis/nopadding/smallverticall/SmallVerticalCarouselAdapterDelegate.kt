/*
 * Connects the small vertical carousel to a list adapter of Diffable cells. It claims only
 * SmallVerticalCarouselViewModel items, builds a CarouselLayout-backed view holder with the shared
 * navigator, image loader and event observer, and binds the model on bind. On recycle, it unbinds
 * so the scroll subscriptions from the previous bind are cleared.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.smallverticall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.Observer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselLayout
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class SmallVerticalCarouselAdapterDelegate(
  private val navigator: Navigator,
  private val imageLoader: ImageLoader,
  private val itemEvents: Observer<PluginItemEvent>
) :
  AbsListItemAdapterDelegate<SmallVerticalCarouselViewModel, Diffable, SmallVerticalCarouselViewHolder>() {

  override fun isForViewType(item: Diffable, items: MutableList<Diffable>, position: Int): Boolean {
    return item is SmallVerticalCarouselViewModel
  }

  override fun onCreateViewHolder(parent: ViewGroup): SmallVerticalCarouselViewHolder =
    SmallVerticalCarouselViewHolder(
      CarouselLayout(parent.context), navigator, imageLoader, itemEvents
    )

  override fun onBindViewHolder(
    carousel: SmallVerticalCarouselViewModel,
    viewHolder: SmallVerticalCarouselViewHolder,
    payload: MutableList<Any>
  ) {
    viewHolder.bind(carousel)
  }

  /**
   * The safe cast leaves holders of any other type alone instead of throwing.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    (holder as? SmallVerticalCarouselViewHolder)?.unbind()
  }
}
