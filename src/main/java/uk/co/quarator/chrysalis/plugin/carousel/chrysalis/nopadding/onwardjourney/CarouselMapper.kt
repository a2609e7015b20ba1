/*
 * Turns promo cards into the onward-journey carousel view model. Each card becomes one item
 * carrying its destination URI, its text and a prebuilt click event, and the optional tracked
 * events are passed through.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.items.NoPaddingCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

/**
 * Wraps the destination in a new Link whose second argument is an empty list, and tags the event
 * as an inline-link action.
 */
private fun toInlineLinkEvent(destination: Destination): PluginItemEvent.ItemClickEvent =
    PluginItemEvent.ItemClickEvent(Action.INLINE_LINK, Link(destination, emptyList()))

fun List<PromoCard>.toOnwardJourneyCarouselItem(trackedEvents: List<TrackedEvent>?): CarouselViewModel {
    val data = map {
        NoPaddingCarouselItem.OnwardJourneyCarouselItem(
            it.link.destination.uri,
            it.text,
            toInlineLinkEvent(it.link.destination)
        )
    }
    // A null tracked-event list is stored as empty; an empty card list gives a model with no
    // items.
    return CarouselViewModel(data, trackedEvents ?: emptyList())
}
