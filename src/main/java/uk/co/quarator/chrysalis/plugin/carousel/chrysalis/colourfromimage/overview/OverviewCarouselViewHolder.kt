/*
 * Binds one overview carousel: a snapping horizontal list of cards with a page indicator, a styled
 * title and a background tinted by colours taken from the card images. Each bind stores the
 * model's tracked events and subscribes to two scroll signals, scroll start and user scroll to
 * end. Each signal posts its matching event to itemEvents. Unbind clears those subscriptions, so
 * the delegate must call it before the holder is bound again.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview

import android.graphics.Color

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.OverviewAdapter
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.cards.getOverviewStyleAttrs
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding.OverviewCarouselLayoutBinding
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.tracking.postTrackedEvent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserScrolledToEnd
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.util.doOnUserStartedScroll
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.common.setTextAppearance

internal class OverviewCarouselViewHolder(
    private val binding: OverviewCarouselLayoutBinding,
    private val itemEvents: Observer<PluginItemEvent>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The scroll callbacks read this field when they fire, so they use the events from the latest
     * bind.
     */
    private var trackedEvents: List<TrackedEvent>? = null
    private val disposables = CompositeDisposable()

    /**
     * Decorations and the snap helper are attached once per holder, because adding them in bind
     * would stack another copy on every rebind.
     */
    init {
        binding.overviewCarousel.addItemDecoration(OverviewCarouselItemDecoration())
        binding.overviewCarousel.addItemDecoration(OverviewPageIndicatorItemDecoration(binding.root.context))
        LinearSnapHelper().attachToRecyclerView(binding.overviewCarousel)
    }

    fun bind(carousel: OverviewCarouselViewModel) {
        trackedEvents = carousel.trackedEvents

        disposables.add(
            binding.overviewCarousel.doOnUserScrolledToEnd {
                // Only the first event named scroll_reached_end is posted; if there is none,
                // nothing is sent.
                trackedEvents?.find { event -> event.event == "scroll_reached_end" }
                    ?.also { postTrackedEvent(it, itemEvents) }
            }
        )

        disposables.add(
            binding.overviewCarousel.doOnUserStartedScroll {
                trackedEvents?.find { event -> event.event == "scroll_start" }
                    ?.also { postTrackedEvent(it, itemEvents) }
            }
        )

        // The root gets the theme's fallback colour, or white if that is unset; overviewBackground
        // is painted later by the adapter's extracted colour.
        val styleAttrs = binding.root.context.getOverviewStyleAttrs()
        binding.overviewCarouselTitle.setTextAppearance(
            styleAttrs,
            R.styleable.ArticleOverviewLayout_overviewTitleTextAppearance,
            R.style.DefaultOverviewTitleTextAppearance
        )
        binding.root.setBackgroundColor(styleAttrs.getColor(R.styleable.ArticleOverviewLayout_overviewFallbackBackgroundColour, Color.WHITE))
        // Every read from styleAttrs must come before this call.
        styleAttrs.recycle()

        binding.overviewCarouselTitle.text = carousel.title
        // A new adapter is made on each bind, and each extracted colour overwrites the background,
        // so the last callback to run wins.
        val adapter =
            OverviewAdapter(
                onColorExtracted = { colour -> binding.overviewBackground.setBackgroundColor(colour) })
        adapter.setItems(carousel.cards)
        binding.overviewCarousel.adapter = adapter
    }

    fun unbind() {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }
}
