package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Shows a position in a ranked list.
 */
data class OrderedBadge(
    val text: String,
    override val brand: Brand,
) : Badge()
