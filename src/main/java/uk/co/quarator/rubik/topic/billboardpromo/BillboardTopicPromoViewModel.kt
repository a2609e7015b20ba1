/*
 * Holds the data for a billboard topic promo cell and turns its links into card click events. The
 * promo event copies the link and adds one billboard tracker holding the destination URI. The
 * attribution event exists only when the topic has a link.
 */
package uk.co.quarator.rubik.topic.billboardpromo

import uk.co.quarator.rubik.content.CTA
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

data class BillboardTopicPromoViewModel(val text: String, val image: Image?, val link: Link, val subText: String?, val badge: TitleBadge?, val topic: Topic?, val kicker: String?, val cta: CTA?): CellViewModel() {

    val attributionLinkEvent: PluginItemEvent.ItemClickEvent?
        get() = topic?.link?.let {
            PluginItemEvent.ItemClickEvent(Action.CARD, it)
        }

    /**
     * This is rebuilt from the unchanged link on every read, so each event gets the tracker
     * exactly once and trackers never pile up.
     */
    val linkEvent: PluginItemEvent.ItemClickEvent
        get() = PluginItemEvent.ItemClickEvent(Action.CARD, link.copy(payloads = link.payloads + listOf(Tracker("billboard", mapOf("url" to link.destination.uri)))))

}
