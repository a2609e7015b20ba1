package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.item.textCarouselItemDelegate
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The cards of a no-padding carousel, each kind by its own delegate; taps go to navigator, and
 * onUserClick hears them too. Each new list is shown at once.
 */
class CarouselCardAdapter(
    navigator: Navigator,
    imageLoader: ImageLoader,
    onUserClick: (PluginItemEvent.ItemClickEvent) -> Unit = {},
) : ListDelegationAdapter<List<NoPaddingCarouselItem>>() {
    init {
        val clicks = object : Navigator {
            override fun navigateTo(route: PluginItemEvent.ItemClickEvent) {
                onUserClick(route)
                navigator.navigateTo(route)
            }
        }
        delegatesManager.addDelegate(textCarouselItemDelegate(clicks))
        items = emptyList()
    }

    override fun setItems(items: List<NoPaddingCarouselItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
