package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

/**
 * The people who wrote a story; null when the byline names nobody.
 */
data class Byline(
    val contributors: List<Contributor>? = null,
) : ContentItem
