/*
 * Hosts the overview carousel inside a list row: the pager gets its item decoration and card
 * adapter once at construction, and each bind rewires the page indicator, offscreen page limit and
 * page transformer before handing the new items to that same adapter.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewNoPaddingCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselCardAdapter
import uk.co.quarator.chrysalis.views.indicator.getRecyclerView
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.util.Navigator

internal class CarouselViewHolder(
    private val binding: OverviewNoPaddingCarouselLayoutBinding,
    navigator: Navigator,
    imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root) {

    private var trackedEvents: List<TrackedEvent>? = null

    init {
        binding.overviewNoPaddingCarousel.addItemDecoration(CarouselItemDecoration())

        binding.overviewNoPaddingCarousel.adapter = CarouselCardAdapter(
            navigator,
            imageLoader
        )
    }

    /**
     * The adapter cast at the end holds only because init installed a CarouselCardAdapter; setting
     * a different adapter on this pager would make that cast throw.
     */
    fun bind(carousel: CarouselViewModel) {
        trackedEvents = carousel.trackedEvents
        binding.overviewNoPaddingCarouselIndicator.attachTo(binding.overviewNoPaddingCarousel)
        // Keeps one page laid out on each side of the current one, so the neighbours exist for the
        // transformer to shift.
        binding.overviewNoPaddingCarousel.setOffscreenPageLimit(1)
        binding.overviewNoPaddingCarousel.setPageTransformer(
            PageTransformer(
                binding
                    .overviewNoPaddingCarousel
                    .getRecyclerView()
                    ?.layoutManager
            )
        )

        (binding.overviewNoPaddingCarousel.adapter as CarouselCardAdapter).setItems(carousel.items)
    }
}
