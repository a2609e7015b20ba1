/*
 * Draws a top stories carousel over a blurred copy of itself. Both RecyclerViews get the same
 * cards: topStoriesCarouselBlur sits under blurView, which blurs it, and topStoriesCarousel is the
 * list the user touches. ScrollSyncListener copies each scroll delta of the front list onto the
 * back list so the two stay aligned. Taps, the first scroll and reaching the end post the matching
 * tracked event from the last bound view model. unbind detaches the listener and the
 * subscriptions.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.blur

import androidx.recyclerview.widget.RecyclerView
import eightbitlab.com.blurview.RenderScriptBlur
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.BlurredTopStoryItemAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.TopStoriesCarouselViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.TopStoryItemAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesBlurredCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.util.LastUpdatedProvider
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Navigator

internal class TopStoriesBlurredCarouselViewHolder(
    private val binding: TopStoriesBlurredCarouselLayoutBinding,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader<Diffable>,
    private val itemEvents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the scroll subscriptions of the current bind; it is cleared rather than disposed, so
     * the holder can subscribe again after reuse.
     */
    private val disposable = CompositeDisposable()
    private var trackedEvents: List<TrackedEvent>? = null
    private val scrollSyncListener = ScrollSyncListener(binding.topStoriesCarouselBlur)

    init {
        binding.topStoriesCarousel.addItemDecoration(TopStoryCarouselBlurredItemDecoration())
        // Registered once per holder. It reads trackedEvents when the tap happens, so it uses the
        // latest bind, and before the first bind it posts nothing.
        binding.topStoriesCarousel.doOnUserTap(binding.root.context) {
            trackedEvents?.firstOrNull { it.event == "carousel_tap" }?.let { it.postTrackedEvent(itemEvents) }
        }

    }

    fun unbind() {
        binding.topStoriesCarousel.removeOnScrollListener(scrollSyncListener)
        if (!disposable.isDisposed) disposable.clear()
    }

    fun bind(carousel: TopStoriesCarouselViewModel) {
        trackedEvents = carousel.trackedEvents
        // Clears the previous bind's subscriptions first; otherwise a reused holder would post
        // each scroll event twice.
        disposable.clear()
        disposable.add(binding.topStoriesCarousel.doOnUserScrolledToEnd {
            trackedEvents?.firstOrNull { it.event == "scroll_reached_end" }?.let { it.postTrackedEvent(itemEvents) }
        })
        disposable.add(binding.topStoriesCarousel.doOnUserStartedScroll {
            trackedEvents?.firstOrNull { it.event == "scroll_start" }?.let { it.postTrackedEvent(itemEvents) }
        })

        val lastUpdatedProvider = LastUpdatedProvider(binding.root.context)

        binding.run {
            topStoriesCarouselBlur.run {
                // New adapters are made on each bind. Both lists get the same cards, so their
                // positions match while they scroll in step.
                val blurredStoriesAdapter = BlurredTopStoryItemAdapter(imageLoader)
                blurredStoriesAdapter.setItems(carousel.cards)
                adapter = blurredStoriesAdapter
            }

            topStoriesCarousel.run {
                adapter = TopStoryItemAdapter(navigator, imageLoader, lastUpdatedProvider).also {
                    it.setItems(carousel.cards)
                }
            }
        }

        binding.blurView.setupWith(binding.topStoriesCarouselBlur)
            .setBlurAlgorithm(RenderScriptBlur(binding.root.context))
            .setBlurRadius(25f)
            .setHasFixedTransformationMatrix(true)

        // Removing before adding keeps a single listener even if bind runs twice without unbind;
        // two listeners would scroll the blurred list by double the delta.
        binding.topStoriesCarousel.removeOnScrollListener(scrollSyncListener)
        binding.topStoriesCarousel.addOnScrollListener(scrollSyncListener)
    }

    internal class ScrollSyncListener(recyclerViewToSync: RecyclerView) : RecyclerView.OnScrollListener() {
        private val recyclerView = recyclerViewToSync

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // If the front list scrolls 40 px, the blurred list scrolls 40 px too. That scroll
            // does not loop back here, because this listener is attached only to the front list.
            this.recyclerView.scrollBy(dx, dy)
        }
    }
}
