/*
 * Holds quoted text as a ContentItem, with optional source attribution fields.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class Quote constructor(
    val text: String,
    val source: String? = null,
    val sourceTitle: String? = null
) : ContentItem
