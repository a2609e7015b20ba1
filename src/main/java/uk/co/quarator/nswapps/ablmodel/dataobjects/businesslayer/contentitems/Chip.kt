package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A titled link shown as a chip.
 */
data class Chip(
    val title: String,
    val link: Link,
)
