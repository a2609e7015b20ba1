package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * An item of a mapped content response.
 */
sealed interface ContentItem
