package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * A row of chips.
 */
data class ChipList(
    val items: List<Chip>,
) : ContentItem
