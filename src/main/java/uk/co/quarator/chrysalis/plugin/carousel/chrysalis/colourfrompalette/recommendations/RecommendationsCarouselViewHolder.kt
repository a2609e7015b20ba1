/*
 * Shows one recommendations carousel, a styled title over a list of cards fed to a
 * RecommendationItemAdapter, and posts the carousel's tracked events to the shared observer when
 * the user taps, starts scrolling or scrolls to the end. The inner adapter and tap listener are
 * set once at construction. bind stores the events, resubscribes the scroll listeners and applies
 * styling. unbind drops those subscriptions, and updateCards only replaces the cards. A tap before
 * the first bind posts nothing because no tracked events are stored yet.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.util.getRecommendationStyleAttrs
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.RecommendationsCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserTap
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.plugin.util.Navigator

class RecommendationsCarouselViewHolder(
    private val binding: RecommendationsCarouselLayoutBinding,
    private val navigator: Navigator,
    private val itemEvents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; while it is null, the post functions send nothing.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    private val disposables = CompositeDisposable()

    init {
        binding.recommendationsCarousel.addItemDecoration(RecommendationsCarouselItemDecoration())
        // The tap listener is registered once here and is not held in disposables, so it survives
        // unbind and later binds.
        binding.recommendationsCarousel.doOnUserTap(binding.root.context) { postTapEvent(it.toInt()) }
        binding.recommendationsCarousel.adapter = RecommendationItemAdapter(navigator)
    }

    private fun postTapEvent(listIndex: Int) {
        // Only the first event named carousel_tap is posted; if the list has none, the tap posts
        // nothing.
        trackedEvents?.firstOrNull { it.event == "carousel_tap" }?.let {
            it.postTrackedEvent(itemEvents)
        }
    }

    private fun postScrollEndEvent() {
        trackedEvents?.firstOrNull { it.event == "scroll_reached_end" }?.let {
            it.postTrackedEvent(itemEvents)
        }
    }

    private fun postScrollStartEvent() {
        trackedEvents?.firstOrNull { it.event == "scroll_start" }?.let {
            it.postTrackedEvent(itemEvents)
        }
    }

    fun bind(carousel: RecommendationsCarouselViewModel) {
        trackedEvents = carousel.trackedEvents
        // Both subscriptions are kept in disposables so unbind can drop them when the holder is
        // recycled; those of a previous bind are dropped first.
        disposables.clear()
        disposables.add(binding.recommendationsCarousel.doOnUserScrolledToEnd { postScrollEndEvent() })
        disposables.add(binding.recommendationsCarousel.doOnUserStartedScroll { postScrollStartEvent() })

        val attrs = binding.root.context.getRecommendationStyleAttrs()
        // Falls back to the default background colour when the theme does not set the attribute.
        binding.root.setBackgroundColor(
            attrs.getColor(
                R.styleable.RecommendationCarouselLayout_recommendationCarouselBackgroundColor,
                ContextCompat.getColor(binding.root.context, R.color.default_recommendations_background_colour)
            )
        )
        binding.recommendationsCarouselTitle.setTextAppearance(
            attrs,
            R.styleable.RecommendationCarouselLayout_recommendationCarouselTitleTextAppearance,
            R.style.DefaultRecommendationTitleTextAppearance
        )
        // The typed array is recycled only after both reads, since it may not be read once
        // recycled.
        attrs.recycle()
        binding.recommendationsCarouselTitle.text = carousel.title
        (binding.recommendationsCarousel.adapter as RecommendationItemAdapter).apply {
            items = carousel.cards
        }
    }

    fun unbind() {
        // clear, unlike dispose, leaves the container reusable, so the next bind can add new
        // subscriptions.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    /**
     * Used for diff payloads: the title, colours and subscriptions stay as the last bind set them.
     */
    fun updateCards(cards: List<Diffable>) {
        (binding.recommendationsCarousel.adapter as RecommendationItemAdapter).apply {
            items = cards
        }
    }
}
