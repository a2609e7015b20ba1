/*
 * Turns an optional link into a TOPIC click event, or null when no link is given.
 */
package uk.co.quarator.rubik.plugin.cell.relatedtopic

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

fun topicClickIntent(link: Link?): PluginItemEvent.ItemClickEvent? {
    return link?.let {
        PluginItemEvent.ItemClickEvent(Action.TOPIC, link)
    }
}
