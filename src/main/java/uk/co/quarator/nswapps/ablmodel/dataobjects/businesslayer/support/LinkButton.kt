package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * A titled button that opens its link.
 */
data class LinkButton(
    val title: String,
    val link: Link,
)
