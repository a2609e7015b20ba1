package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * A badge shown on a promo, drawn in its brand.
 */
sealed class Badge {
    abstract val brand: Brand
}
