/*
 * Holds what a hierarchical collection grid promo cell shows and sends, and maps the content promo
 * into it. The mapping copies the display fields and makes click events tagged CARD for the promo
 * and CARD_TOPIC for its topic. A null search metadata becomes an empty map. sameAs compares only
 * the payload of promoLinkEvent, so a promo whose text or image changed is still the same cell,
 * while data-class equality sees the change.
 */
package uk.co.quarator.rubik.hierarchicalcollection.gridpromo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.hierarchicalcollection.SearchItemViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

/**
 * promoLinkEvent opens the promo's link; topicLinkEvent, present only when the promo has a topic
 * with a link, opens the topic.
 */
data class HierarchicalCollectionGridPromoViewModel(
    val image: Image?,
    val title: String,
    val titleTextDirectionLanguage: String,
    val description: String?,
    val publishTimeLabel: String?,
    val mediaType: MediaType?,
    val topicText: String?,
    val promoLinkEvent: PluginItemEvent.ItemClickEvent,
    val topicLinkEvent: PluginItemEvent.ItemClickEvent?,
    override val searchApiMetadata: Map<String, String>
) : CellViewModel(), SearchItemViewModel {

    /**
     * Two models stand for the same cell when they open the same link.
     */
    override fun sameAs(cellViewModel: CellViewModel): Boolean =
        cellViewModel is HierarchicalCollectionGridPromoViewModel &&
            cellViewModel.promoLinkEvent.payload == promoLinkEvent.payload
}

/**
 * Example: a promo whose topic has text but no link gets topicText set and topicLinkEvent null, so
 * the topic is shown but has no event; a promo with no topic gets both null.
 */
fun HierarchicalCollectionGridPromo.toHierarchicalCollectionGridPromoViewModel() =
    HierarchicalCollectionGridPromoViewModel(
        image = image,
        title = title,
        titleTextDirectionLanguage = titleTextDirectionLanguage,
        description = description,
        publishTimeLabel = publishTimeLabel,
        mediaType = mediaType,
        topicText = topic?.text,
        promoLinkEvent = PluginItemEvent.ItemClickEvent(Action.CARD, link),
        topicLinkEvent = topic?.link?.let { PluginItemEvent.ItemClickEvent(Action.CARD_TOPIC, it) },
        searchApiMetadata = searchApiMetadata.orEmpty()
    )
