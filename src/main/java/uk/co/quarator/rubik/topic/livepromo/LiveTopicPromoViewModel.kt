/*
 * Holds the data for one live topic promo: its text, optional image and link.
 */
package uk.co.quarator.rubik.topic.livepromo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

data class LiveTopicPromoViewModel(
    val text: String,
    val image: Image?,
    val link: Link
) : CellViewModel() {
    /**
     * A getter, so each read builds a new CARD click event from the current link.
     */
    val linkEvent get() = PluginItemEvent.ItemClickEvent(Action.CARD, link)
}
