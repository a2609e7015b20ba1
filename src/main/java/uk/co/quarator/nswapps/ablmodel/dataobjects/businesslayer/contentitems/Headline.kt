/*
 * Immutable headline ContentItem, compared by value as a data class.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.Topic

/**
 * Only text is required; every other property defaults to null when omitted.
 */
data class Headline(
    val text: String,
    val firstPublished: Instant? = null,
    val lastPublished: Instant? = null,
    val topic: Topic? = null,
    val byline: Byline? = null,
    val languageCode: String? = null,
    val readTimeMinutes: Long? = null
) : ContentItem
