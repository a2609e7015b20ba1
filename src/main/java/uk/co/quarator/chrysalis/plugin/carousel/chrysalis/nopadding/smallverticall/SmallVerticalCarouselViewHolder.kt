/*
 * Hosts one horizontal carousel of small vertical promo cards and reports user interaction as
 * tracked events. The tap listener and item decoration are installed once in init. Each bind
 * stores the model's tracked events, subscribes to scroll-start and scrolled-to-end signals and
 * installs a fresh CarouselCardAdapter; unbind clears those subscriptions. Each listener reads
 * trackedEvents when it fires, so it reports the events of the model bound last.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.smallverticall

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

class SmallVerticalCarouselViewHolder(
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
    layout.recyclerView
      .doOnUserTap(layout.context) {
        // Only the first event named carousel_tap is posted; when none matches, nothing is sent.
        trackedEvents?.find { it.event == "carousel_tap" }?.run {
          postTrackedEvent(itemEvents)
        }
      }
    // Added once in init rather than in bind, so decorations do not stack up when the holder is
    // rebound.
    layout.recyclerView.addItemDecoration(
      CarouselItemDecoration(
        R.dimen.small_vertical_carousel_horizontal_offset,
        R.dimen.default_start_offset,
        R.dimen.small_vertical_carousel_start_offset
      )
    )
  }

  fun bind(carousel: SmallVerticalCarouselViewModel) {
    val list = layout.recyclerView
    trackedEvents = carousel.trackedEvents
    // Both scroll subscriptions go into the composite so unbind can drop them; without unbind
    // between binds, listeners would accumulate.
    disposables.add(layout.recyclerView.doOnUserScrolledToEnd {
      trackedEvents
        ?.find { it.event == "scroll_reached_end" }
        ?.run { postTrackedEvent(itemEvents) }
    })

    disposables.add(layout.recyclerView.doOnUserStartedScroll {
      trackedEvents
        ?.find { it.event == "scroll_start" }
        ?.run { postTrackedEvent(itemEvents) }
    })
    // A new adapter is created for every bind, so no items carry over from the previous model.
    val adapter = CarouselCardAdapter(
      navigator, imageLoader
    )
    adapter.setItems(carousel.data)

    list.adapter = adapter
  }

  fun unbind() {
    // clear disposes the current subscriptions but leaves the composite usable, so the next bind
    // can add to it again.
    if (!disposables.isDisposed) disposables.clear()
  }
}
