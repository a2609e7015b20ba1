/*
 * Builds the adapter delegate that renders onward-journey carousel items as CarouselTextLayout
 * views created in code. On each bind, it sets the title from the item's caption and sends card
 * clicks to the navigator as the item's click event.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.jakewharton.rxbinding3.view.clicks
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * The view is built from the inflater's context alone and is not attached to the group here; the
 * RecyclerView attaches it.
 */
private fun createCarouselTextLayout(parent: LayoutInflater, group: ViewGroup) =
    CarouselTextLayout(parent.context)

private fun setupBinding(
    clickIntent: Navigator,
    holder: AdapterDelegateViewBindingViewHolder<NoPaddingCarouselItem.OnwardJourneyCarouselItem, CarouselTextLayout>
) {
    holder.bind {
        holder.binding.getCarouselItemTitle().text = holder.item.caption
        // Each bind adds a new click subscription, and the map reads holder.item when the click
        // happens, so it sends the event of the item bound at that moment.
        holder.binding.getCarouselItemCard()
            .clicks()
            .map { holder.item.itemClickEvent }
            .subscribe { clickIntent.navigateTo(it) }
    }
}

fun textCarouselItemDelegate(clickIntents: Navigator): AdapterDelegate<List<NoPaddingCarouselItem>> =
    adapterDelegateViewBinding<NoPaddingCarouselItem.OnwardJourneyCarouselItem, NoPaddingCarouselItem, CarouselTextLayout>(
        ::createCarouselTextLayout
    ) {
        // Here this is the view holder the DSL creates, and setupBinding registers the bind block
        // on it.
        setupBinding(clickIntents, this)
    }
