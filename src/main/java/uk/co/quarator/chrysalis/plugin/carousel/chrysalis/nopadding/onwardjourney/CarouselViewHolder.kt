/*
 * Binds one onward-journey carousel cell: an inner RecyclerView shows the items through a
 * CarouselCardAdapter, and user taps, scroll starts and scrolls to the end are posted to
 * itemEvents as tracked events. The tap listener and item decoration are set up once, at
 * construction. Each bind stores the events, registers the scroll listeners and replaces the
 * adapter, and unbind releases those listeners.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselCardAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselItemDecoration
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselLayout
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class CarouselViewHolder(
    private val layout: CarouselLayout,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(layout) {

    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first bind, so a tap before then posts nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null

    init {
        layout.recyclerView.doOnUserTap(layout.context) { onCarouselTap() }
        layout.recyclerView.addItemDecoration(CarouselItemDecoration(
            R.dimen.horizontal_onward_carousel_offset,
            R.dimen.vertical_onward_carousel_offset
        ))
    }

    /**
     * Posts only the first tracked event named "carousel_tap". If none matches, nothing is sent;
     * the two scroll handlers below follow the same rule for their own names.
     */
    private fun onCarouselTap() = trackedEvents?.let { events ->
        events.firstOrNull { it.event == "carousel_tap" }?.let { it.postTrackedEvent(itemEvents) }
    }

    private fun onScrollReachedEnd() = trackedEvents?.let { events ->
        events.firstOrNull { it.event == "scroll_reached_end" }?.let { it.postTrackedEvent(itemEvents) }
    }

    private fun onScrollStart() = trackedEvents?.let { events ->
        events.firstOrNull { it.event == "scroll_start" }?.let { it.postTrackedEvent(itemEvents) }
    }

    fun bind(carousel: CarouselViewModel) {
        with(layout.recyclerView) {
            trackedEvents = carousel.trackedEvents

            // Every bind adds new listeners here, and unbind clears them so listeners from a
            // previous bind stop firing after recycling.
            disposables.add(doOnUserScrolledToEnd { onScrollReachedEnd() })
            disposables.add(doOnUserStartedScroll { onScrollStart() })

            // A new adapter is built on every bind rather than reused.
            adapter = CarouselCardAdapter(navigator, imageLoader).apply { setItems(carousel.data) }
        }
    }

    fun unbind() {
        if (!disposables.isDisposed) disposables.clear()
    }
}
