package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton

/**
 * Invites the reader to follow topics.
 */
data class TopicUpsell(
    val heading: String,
    val text: String,
    val button: LinkButton,
) : ContentItem
