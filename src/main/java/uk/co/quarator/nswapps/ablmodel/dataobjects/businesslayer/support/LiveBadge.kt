package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Marks live coverage.
 */
data class LiveBadge(
    val text: String,
    override val brand: Brand,
) : Badge()
