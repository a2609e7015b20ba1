/*
 * Event pairing an Action with a Link; uri is taken from link.destination at construction and is
 * not part of data-class equality.
 */
package uk.co.quarator.rubik.plugin.component.event

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.uiaction.Action

data class Navigate(val action: Action, val link: Link) : ComponentEvent {
    val uri = link.destination.uri
}
