/*
 * Holds a promo's title, target link and optional topic. Each access to an event property builds a
 * fresh click event: the card event always, the section event only when both the topic and its
 * link exist.
 */
package uk.co.quarator.rubik.topic.linkpromo

import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

data class LinkTopicPromoViewModel(val text: String, val link: Link, val topic: Topic?) : CellViewModel() {

    val linkEvent: PluginItemEvent.ItemClickEvent
        get() = PluginItemEvent.ItemClickEvent(Action.CARD, link)

    val sectionLinkEvent: PluginItemEvent.ItemClickEvent?
        get() = topic?.link?.let { PluginItemEvent.ItemClickEvent(Action.CARD, it) }

}
