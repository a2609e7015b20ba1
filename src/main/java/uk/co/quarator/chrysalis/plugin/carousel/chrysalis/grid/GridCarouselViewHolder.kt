/*
 * Shows a GridCarouselViewModel as a horizontally scrolling grid and reports user interaction as
 * tracked events. Setup that never changes is done once in init: the tap listener, item spacing
 * and side padding. Bind replaces the layout manager, the tracked events and the adapter, and adds
 * scroll listeners. Each listener looks up a tracked event by name in the most recently bound list
 * and posts it to itemEvents. Unbind clears the scroll subscriptions so that a recycled holder can
 * be bound again.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.item.GridCarouselItemAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

class GridCarouselViewHolder(
    private val layout: GridCarouselLayout,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>,
) : RecyclerView.ViewHolder(layout) {
    /**
     * Every listener reads this field when it fires, so a rebind changes which events they post.
     * It is null until the first bind, so a tap before then posts nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    private val disposables = CompositeDisposable()

    init {
        with(layout.recyclerView) {
            doOnUserTap(layout.context) { item ->
                trackedEvents?.firstOrNull { it.event == "carousel_tap" }?.postTrackedEvent(itemEvents)
            }
        }
        layout.recyclerView.addItemDecoration(
            HorizontalGridCarouselItemDecoration(
                layout.resources.getDimensionPixelSize(R.dimen.grid_carousel_inner_padding),
            ),
        )

        val horizontalPadding = layout.resources.getDimensionPixelSize(R.dimen.grid_carousel_outer_horizontal_padding)
        with(layout.recyclerView) {
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            // Lets items scroll under the side padding instead of being clipped at its edge.
            clipToPadding = false
        }
    }

    fun bind(viewModel: GridCarouselViewModel) {
        with(layout.recyclerView) {
            // numberOfRows becomes the span count. With 2 rows, items fill columns of two, and
            // further columns are reached by scrolling sideways.
            layoutManager = GridLayoutManager(context, viewModel.numberOfRows, RecyclerView.HORIZONTAL, false)
            trackedEvents = viewModel.trackedEvents
            disposables.add(
                layout.recyclerView.doOnUserScrolledToEnd {
                    trackedEvents?.firstOrNull { it.event == "scroll_reached_end" }?.postTrackedEvent(itemEvents)
                },
            )
            disposables.add(
                layout.recyclerView.doOnUserStartedScroll {
                    trackedEvents?.firstOrNull { it.event == "scroll_start" }?.postTrackedEvent(itemEvents)
                },
            )
            adapter =
                GridCarouselItemAdapter(
                    navigator = navigator,
                    imageLoader = imageLoader,
                ).apply {
                    setItems(viewModel.data)
                }
        }
    }

    fun unbind() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container able
        // to take new ones on the next bind.
        if (!disposables.isDisposed) disposables.clear()
    }
}
