package uk.co.quarator.rubik.hierarchicalcollection.largepromo

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MediaType
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * A collection's lead promo. promoLinkEvent opens the promo's link; topicLinkEvent, present only
 * when the promo has a topic with a link, opens the topic.
 */
data class HierarchicalCollectionLargePromoViewModel(
    val image: Image?,
    val title: String,
    val titleTextDirectionLanguage: String,
    val description: String?,
    val publishTimeLabel: String?,
    val mediaType: MediaType?,
    val topicText: String?,
    val promoLinkEvent: PluginItemEvent.ItemClickEvent,
    val topicLinkEvent: PluginItemEvent.ItemClickEvent?
) : CellViewModel() {

    /**
     * Two models stand for the same cell when they open the same link.
     */
    override fun sameAs(cellViewModel: CellViewModel): Boolean =
        cellViewModel is HierarchicalCollectionLargePromoViewModel &&
            cellViewModel.promoLinkEvent.payload == promoLinkEvent.payload
}
