/*
 * Holds a related topic's display text as a ContentItem; its Link may be null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class RelatedTopic constructor(
    val text: String,
    val link: Link? = null
) : ContentItem
