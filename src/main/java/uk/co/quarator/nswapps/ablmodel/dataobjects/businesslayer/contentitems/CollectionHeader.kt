package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The header of a collection of promos.
 */
data class CollectionHeader(
    val text: String,
    val link: Link? = null,
    val subtitle: String? = null,
) : ContentItem
