/*
 * Holds the display data for a news billboard topic promo cell and builds the click events the
 * cell sends. The main link event adds a "billboard" tracker that records the destination URI. The
 * attribution event is built from the topic's own link, when there is one.
 */
package uk.co.quarator.rubik.topic.billboardpromonews

import uk.co.quarator.rubik.content.CTA
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

data class BillboardTopicPromoViewModelNews(
    val text: String,
    val image: Image?,
    val link: Link,
    val subText: String?,
    val badge: TitleBadge?,
    val topic: Topic?,
    val kicker: String?,
    val cta: CTA?
) : CellViewModel() {
    /**
     * Returns null when there is no topic or the topic has no link. In that case the attribution
     * click does nothing.
     */
    val attributionLinkEvent: PluginItemEvent.ItemClickEvent?
        get() {
            return topic?.link
                ?.let { PluginItemEvent.ItemClickEvent(Action.CARD, it) }
        }
    /**
     * Builds a new event on each read from the unchanged link. Reading it twice still gives
     * exactly one extra billboard tracker, and never more.
     */
    public val linkEvent: PluginItemEvent.ItemClickEvent
        get() {
            // Appends a "billboard" tracker carrying the destination URL to the link's payloads
            return PluginItemEvent.ItemClickEvent(
                Action.CARD,
                link.copy(payloads = link.payloads + listOf(Tracker("billboard", mapOf("url" to link.destination.uri))))
            )
        }
}
