package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * The brand a badge is drawn in; brands without their own look are UNKNOWN.
 */
enum class Brand {
    NEWS,
    SPORT,
    UNKNOWN
}
