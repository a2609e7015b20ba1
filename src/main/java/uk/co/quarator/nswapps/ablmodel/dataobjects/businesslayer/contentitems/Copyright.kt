package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The copyright line, for the year of the last update.
 */
data class Copyright(
    val year: Int,
) : ContentItem
