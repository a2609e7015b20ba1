package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Marks breaking news.
 */
data class BreakingBadge(
    override val brand: Brand,
    val text: String,
) : Badge()
