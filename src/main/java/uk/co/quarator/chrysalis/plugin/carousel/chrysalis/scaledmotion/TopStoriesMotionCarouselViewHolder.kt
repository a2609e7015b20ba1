/*
 * Hosts one paged carousel of top story cards and reports taps, scroll starts and scroll ends as
 * tracked events. The inner adapter and the tap listener are set up once in init. Bind stores the
 * carousel's tracked events, attaches the indicator and page transformer, and registers the scroll
 * listeners again. Unbind releases those listeners, and updateCards only swaps the card list.
 * Events are looked up by name in the list stored by the last bind.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesMotionCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.PageTransformer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.chrysalis.views.indicator.getRecyclerView
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class TopStoriesMotionCarouselViewHolder(
    private val binding: TopStoriesMotionCarouselLayoutBinding,
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so an event before then posts nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    /**
     * Holds the scroll listeners of the current bind.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Each of these helpers posts only the first tracked event with its name, and posts
        // nothing when the list has no such entry.
        private fun TopStoriesMotionCarouselViewHolder.postTapEvent(itemIndex: Int) {
            trackedEvents?.firstOrNull { trackedEvent ->
                trackedEvent.event == "carousel_tap"
            }?.let {
                it.postTrackedEvent(itemEvents)
            }
        }

        private fun TopStoriesMotionCarouselViewHolder.postScrollEndEvent() {
            trackedEvents?.firstOrNull { trackedEvent ->
                trackedEvent.event == "scroll_reached_end"
            }?.let {
                it.postTrackedEvent(itemEvents)
            }
        }

        private fun TopStoriesMotionCarouselViewHolder.postScrollStartEvent() {
            trackedEvents?.firstOrNull { trackedEvent ->
                trackedEvent.event == "scroll_start"
            }?.let {
                it.postTrackedEvent(itemEvents)
            }
        }
    }

    init {
        binding.topStoriesMotionCarousel.addItemDecoration(TopStoryMotionCarouselItemDecoration())
        // If the inner RecyclerView cannot be found, taps are not reported.
        binding.topStoriesMotionCarousel.getRecyclerView()?.let {
            it.doOnUserTap(binding.root.context) { index ->
                postTapEvent(index.toInt())
            }
        }
        // Created once per holder; bind and updateCards cast the adapter back to this type.
        binding.topStoriesMotionCarousel.adapter = TopStoryMotionItemAdapter(navigator)
    }

    fun bind(carousel: TopStoriesMotionCarouselViewModel) {
        trackedEvents = carousel.trackedEvents
        binding.topStoriesCarouselIndicator.attachTo(binding.topStoriesMotionCarousel)
        // Keeps one page on each side of the current page created.
        binding.topStoriesMotionCarousel.offscreenPageLimit = 1
        binding.topStoriesMotionCarousel.setPageTransformer(PageTransformer())
        // Scroll listeners from any previous bind are released, then added again on every bind
        // and released in unbind. If the inner RecyclerView is missing, an empty disposable is
        // added instead.
        disposables.clear()
        disposables.add(binding.topStoriesMotionCarousel.getRecyclerView()?.doOnUserScrolledToEnd { postScrollEndEvent() } ?: Disposables.empty())
        disposables.add(binding.topStoriesMotionCarousel.getRecyclerView()?.doOnUserStartedScroll { postScrollStartEvent() } ?: Disposables.empty())
        (binding.topStoriesMotionCarousel.adapter as TopStoryMotionItemAdapter).items = carousel.cards
    }

    fun unbind() {
        // Clear, unlike dispose, leaves the composite usable for the next bind.
        disposables.clear()
    }

    /**
     * Used for payload updates, so the title, tracked events and listeners stay as the last bind
     * set them.
     */
    fun updateCards(list: List<Diffable>) {
        (binding.topStoriesMotionCarousel.adapter as TopStoryMotionItemAdapter).items = list
    }
}
