package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * Promos shown as a billboard.
 */
data class Billboard(
    val items: List<StoryPromo>,
) : ContentItem
