/*
 * Shows the story cards in an inner RecyclerView and turns user taps, scroll starts and scrolls to
 * the end into tracked events sent to itemEvents. The init block sets the decoration, the tap
 * listener and the adapter once per holder. bind stores the tracked events, renews the scroll
 * subscriptions and sets the cards, while updateCards only swaps the cards. Each handler posts the
 * first tracked event with a matching name, and posts nothing if there is no match or no bind has
 * happened yet.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.TopStoriesCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class TopStoriesCarouselViewHolder(
    private val binding: TopStoriesCarouselLayoutBinding,
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This stays null until the first bind, so a tap before then posts nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    private val disposables = CompositeDisposable()

    init {
        binding.topStoriesCarousel.addItemDecoration(TopStoryCarouselItemDecoration())
        // The tap listener is set once rather than on each bind, and reads whatever trackedEvents
        // the latest bind stored.
        binding.topStoriesCarousel.doOnUserTap(binding.root.context) { onCarouselTap(this) }
        binding.topStoriesCarousel.adapter = TopStoryItemAdapter(navigator)
    }

    fun bind(carousel: TopStoriesCarouselViewModel) {
        trackedEvents = carousel.trackedEvents

        binding.topStoriesCarousel.run {
            // Every bind releases the previous bind's scroll subscriptions and adds new ones; unbind
            // releases them on recycling.
            disposables.clear()
            disposables.add(doOnUserScrolledToEnd { onScrolledToEnd(this@TopStoriesCarouselViewHolder) })
            disposables.add(doOnUserStartedScroll { onScrollStarted(this@TopStoriesCarouselViewHolder) })
        }

        (binding.topStoriesCarousel.adapter as TopStoryItemAdapter).setItems(carousel.cards)
    }

    /**
     * This releases only the scroll subscriptions, and the tap listener and stored tracked events
     * stay in place.
     */
    fun unbind() {
        disposables.clear()
    }

    fun updateCards(list: List<Diffable>) {
        (binding.topStoriesCarousel.adapter as TopStoryItemAdapter).setItems(list)
    }

    companion object {

        /**
         * The handlers take the holder as a parameter, and each matches a tracked event by its
         * exact name. Only the first match is posted, so later duplicates in the list are ignored.
         */
        private fun onCarouselTap(holder: TopStoriesCarouselViewHolder) {
            holder.trackedEvents?.firstOrNull { it.event == "carousel_tap" }?.let() {
                postTrackedEvent(it, holder.itemEvents)
            }
        }

        private fun onScrolledToEnd(holder: TopStoriesCarouselViewHolder) {
            holder.trackedEvents?.firstOrNull { trackedEvent -> trackedEvent.event == "scroll_reached_end" }?.let() {
                postTrackedEvent(it, holder.itemEvents)
            }
        }

        private fun onScrollStarted(holder: TopStoriesCarouselViewHolder) {
            holder.trackedEvents?.firstOrNull { trackedEvent -> trackedEvent.event == "scroll_start" }?.let() {
                postTrackedEvent(it, holder.itemEvents)
            }
        }
    }
}
