package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * One card of a no-padding carousel; each subtype is drawn by its own delegate of
 * CarouselCardAdapter.
 */
sealed class NoPaddingCarouselItem {
    /** A text-only onward journey card, keyed by its destination; a tap sends itemClickEvent. */
    data class OnwardJourneyCarouselItem(
        val id: String,
        val caption: String,
        val itemClickEvent: PluginItemEvent.ItemClickEvent,
    ) : NoPaddingCarouselItem()
}
