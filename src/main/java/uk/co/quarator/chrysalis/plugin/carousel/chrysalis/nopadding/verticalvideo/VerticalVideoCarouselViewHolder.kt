/*
 * Binds a vertical video carousel cell. Each bind stores the cell's tracked events, subscribes to
 * the user's scroll-start and scroll-to-end signals on the inner RecyclerView, and installs a new
 * CarouselCardAdapter holding the carousel items. A user tap, scroll start or scroll end looks up
 * the first tracked event with the matching name and posts it to itemEvents. If no event has that
 * name, nothing is posted. unbind clears the scroll subscriptions, so each bind should be followed
 * by unbind before the holder is bound again.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.verticalvideo

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.util.CarouselCardAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

/**
 * Holder of [VerticalVideoCarouselLayout] for vertical video carousel cells.
 */
class VerticalVideoCarouselViewHolder(
        private val layout: VerticalVideoCarouselLayout,
        private val navigator: Navigator,
        private val imageLoader: ImageLoader,
        private val itemEvents: Observer<PluginItemEvent>,
        private val onUserClick: (PluginItemEvent.ItemClickEvent) -> Unit = ::ignoreItemClick)
    : RecyclerView.ViewHolder(layout) {

    /**
     * Holds the scroll subscriptions made in bind. clear() disposes them but leaves the container
     * usable, so later binds can still add to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until the first bind, so a tap before then posts nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null

    init {
        // Registered once per holder, not per bind. The handler reads trackedEvents when the tap
        // happens, so it always uses the carousel bound at that moment.
        layout.recyclerView.doOnUserTap(layout.context) { postCarouselTapEvent(armedView = it) }
    }

    private fun postCarouselTapEvent(armedView: Int) {
        // If the list contains several events named carousel_tap, only the first one is posted.
        trackedEvents?.firstOrNull { event ->
            event.event == "carousel_tap"
        }?.let { event -> event.postTrackedEvent(itemEvents) }
    }

    private fun postScrollEndEvent() {
        trackedEvents?.firstOrNull { event ->
            event.event == "scroll_reached_end"
        }?.let { event -> event.postTrackedEvent(itemEvents) }
    }
    private fun postScrollStartEvent() {
        trackedEvents?.firstOrNull { event ->
            event.event == "scroll_start"
        }?.let { event -> event.postTrackedEvent(itemEvents) }
    }

    fun bind(carousel: VerticalVideoCarouselViewModel) {
        trackedEvents = carousel.trackedEvents

        disposables.add(
                layout.recyclerView.doOnUserScrolledToEnd { postScrollEndEvent() }
        )
        disposables.add(
                layout.recyclerView.doOnUserStartedScroll { postScrollStartEvent() }
        )

        // Each bind creates a new adapter, so a recycled holder never shows the items of the
        // carousel it was bound to before.
        layout.recyclerView.let { recyclerView ->
            recyclerView.adapter = CarouselCardAdapter(navigator, imageLoader, onUserClick).apply {
                setItems(carousel.items)
            }
        }
    }

    fun unbind() {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }
}

private fun ignoreItemClick(it: PluginItemEvent.ItemClickEvent) {}
