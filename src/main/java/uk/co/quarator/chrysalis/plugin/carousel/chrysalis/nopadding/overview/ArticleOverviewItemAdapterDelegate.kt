/*
 * Builds two layout-container adapter delegates for a NoPaddingCarouselItem list, one for headline
 * items and one for text items. Each inflates its own root layout and casts that root view to the
 * matching component. It then renders the item's card model on every bind.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui.OverviewHeadlineComponent
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui.OverviewTextComponent
import uk.co.quarator.rubik.plugin.util.Navigator

fun overviewHeadlineCarouselItemDelegate(clickIntents: Navigator): AdapterDelegate<List<NoPaddingCarouselItem>> =
    adapterDelegateLayoutContainer<NoPaddingCarouselItem.ArticleOverviewHeadlineItem, NoPaddingCarouselItem>(
        R.layout.overview_headline_carousel_root
    ) {
        bind {
            val overviewHeadlineCard = item.overviewHeadlineCard
            (itemView as OverviewHeadlineComponent).apply {
                render(overviewHeadlineCard)
                // Views are recycled, so the listener is cleared first. Otherwise a view that
                // showed a linked card would keep navigating after being rebound to a card whose
                // linkIntent is null.
                setOnClickListener(null)
                overviewHeadlineCard.linkIntent?.let { linkIntent ->
                    setOnClickListener { clickIntents.navigateTo(linkIntent) }
                }
            }
        }
    }

/**
 * Takes no navigator, so text cards get no click handling.
 */
fun overviewTextCarouselItemDelegate(): AdapterDelegate<List<NoPaddingCarouselItem>> =
    adapterDelegateLayoutContainer<NoPaddingCarouselItem.ArticleOverviewTextItem, NoPaddingCarouselItem>(
        R.layout.overview_text_carousel_root
    ) {
        bind {
            val overviewTextCard = item.overviewTextCard
            (itemView as OverviewTextComponent).apply {
                render(overviewTextCard)
            }
        }
    }
