/*
 * Shows one set of cards in two horizontal lists: a front list that navigates on tap, and a back
 * list under a blur view. A shared scroll listener copies each scroll of the front list onto the
 * back list, so the blurred backdrop follows the cards. Taps, the first user scroll and scrolling
 * to the end each post a tracked event, looked up by name in the model from the latest bind. bind
 * must run before updateCards, whose casts need the adapters that bind installs.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.blurredchild

import androidx.recyclerview.widget.RecyclerView
import eightbitlab.com.blurview.RenderScriptBlur
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.BlurredTopStoryItemAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.TopStoryItemAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.blur.TopStoryCarouselBlurredItemDecoration as CarouselBlurredItemDecoration
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesBlurredCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class BlurredChildCarouselViewHolder(
    private val binding: TopStoriesBlurredCarouselLayoutBinding,
    private val navigator: Navigator,
    private val imageLoader: ImageLoader,
    private val itemEvents: Observer<PluginItemEvent>
) :

    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read by each callback when it fires, so callbacks post from the latest bind's events. Before
     * the first bind it is null and nothing is posted.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    private val disposables = CompositeDisposable()
    /**
     * One instance for the holder's life, so removeOnScrollListener in bind and unbind finds the
     * same listener that was added.
     */
    private val scrollListener: ScrollSyncListener = ScrollSyncListener(binding.topStoriesCarouselBlur)

    init {
        with(binding) {
            // Done once in init rather than in bind, so rebinding never stacks decorations.
            topStoriesCarousel.addItemDecoration(CarouselBlurredItemDecoration())

            // The tap handler is not kept in disposables and lives as long as the holder. It finds
            // its event by name at tap time.
            topStoriesCarousel.doOnUserTap(binding.root.context) { _ ->
                trackedEvents?.find { it.event == "carousel_tap" }?.let { trackedEvent ->
                    trackedEvent.postTrackedEvent(itemEvents)
                }
            }
        }
    }

    fun bind(carousel: BlurredChildCarouselViewModel) {
        trackedEvents = carousel.trackedEvents

        // Scroll subscriptions are added on every bind, after those of a previous bind are
        // cleared. unbind clears them, and clear (unlike dispose) leaves the composite usable for
        // the next bind.
        disposables.clear()
        // find takes the first event with a matching name. If none matches, nothing is posted.
        disposables.add(binding.topStoriesCarousel.doOnUserScrolledToEnd {
            trackedEvents?.find { it.event == "scroll_reached_end" }?.let { trackedEvent ->
                trackedEvent.postTrackedEvent(itemEvents)
            }
        })

        disposables.add(binding.topStoriesCarousel.doOnUserStartedScroll {
            trackedEvents?.find { it.event == "scroll_start" }?.let { trackedEvent ->
                trackedEvent.postTrackedEvent(itemEvents)
            }
        })

        with(binding) {
            // Both lists get the same cards, so the back list shows the same items that the front
            // list scrolls through.
            topStoriesCarouselBlur.adapter = BlurredTopStoryItemAdapter(imageLoader).apply {
                setItems(carousel.cards)
            }

            topStoriesCarousel.adapter = TopStoryItemAdapter(navigator).apply {
                setItems(carousel.cards)
            }

            blurView.setupWith(topStoriesCarouselBlur)
                .setBlurAlgorithm(RenderScriptBlur(binding.root.context))
                .setBlurRadius(25f)
                .setHasFixedTransformationMatrix(true)

            // Paired with the removal in unbind, so rebinding a recycled holder keeps one listener
            // attached; removed first in case the holder is bound again without a recycle.
            topStoriesCarousel.removeOnScrollListener(scrollListener)
            topStoriesCarousel.addOnScrollListener(scrollListener)

        }
    }

    fun unbind() {
        binding.topStoriesCarousel.removeOnScrollListener(scrollListener)

        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * Throws if called before bind, since the adapters are then unset and the casts fail.
     */
    fun updateCards(list: List<Diffable>) {
        (binding.topStoriesCarousel.adapter as TopStoryItemAdapter).setItems(list)
        (binding.topStoriesCarouselBlur.adapter as BlurredTopStoryItemAdapter).setItems(list)
    }

    // Mirrors every scroll of the observed list onto the given list
    class ScrollSyncListener(recyclerViewToSync: RecyclerView) : RecyclerView.OnScrollListener() {

        private val recyclerView: RecyclerView = recyclerViewToSync

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The back list gets the same pixel deltas, for example dx 40 scrolls it by 40. This
            // listener sits only on the front list, so the copied scroll does not feed back.
            this.recyclerView.scrollBy(dx, dy)
        }
    }
}
