/*
 * Holds header text as a ContentItem with an optional Link and SectionHeaderStyle, both defaulting
 * to null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class SectionHeader constructor(
    val text: String,
    val link: Link? = null,
    val style: SectionHeaderStyle? = null
) : ContentItem
