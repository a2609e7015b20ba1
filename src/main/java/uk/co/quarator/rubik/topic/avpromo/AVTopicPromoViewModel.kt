/*
 * Holds the data that an AV topic promo cell renders, and builds its click events on demand, so
 * each read makes a new ItemClickEvent from the current link or topic.
 */
package uk.co.quarator.rubik.topic.avpromo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

/**
 * UI model used to bind the AV topic promo view.
 */
data class AVTopicPromoViewModel(
    val text: String,
    val subText: String?,
    val timestamp: LastUpdated,
    val image: Image?,
    val link: Link,
    val topic: Topic?,
    val media: MediaType?
) : CellViewModel() {
    /**
     * The click event that opens the promo's link.
     */
    val linkEvent: PluginItemEvent.ItemClickEvent
        get() = PluginItemEvent.ItemClickEvent(Action.CARD, link)

    /**
     * Null when topic is null or the topic has no link, so callers can skip section navigation.
     * Otherwise it is a card click on the topic's own link.
     */
    val sectionLinkEvent: PluginItemEvent.ItemClickEvent?
        get() = topic?.link?.let {
            PluginItemEvent.ItemClickEvent(Action.CARD, it)
        }
}
