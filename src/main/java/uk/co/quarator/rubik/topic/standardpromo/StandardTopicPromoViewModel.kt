/*
 * Holds the content for one standard topic promo cell and turns its main link and its topic's link
 * into click events, both tagged with the card action.
 */
package uk.co.quarator.rubik.topic.standardpromo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

data class StandardTopicPromoViewModel(
    val text: String,
    val subText: String?,
    val timestamp: LastUpdated,
    val image: Image?,
    val link: Link,
    val topic: Topic?
) : CellViewModel() {

    val linkEvent: PluginItemEvent.ItemClickEvent
        get() = PluginItemEvent.ItemClickEvent(ACTION, link)

    /**
     * This is null when there is no topic or the topic has no link, and the delegate then does
     * nothing on a section click.
     */
    val sectionLinkEvent: PluginItemEvent.ItemClickEvent?
        get() = topic?.link?.let {
            PluginItemEvent.ItemClickEvent(ACTION, it)
        }

    companion object {
        private val ACTION = Action.CARD
    }
}
