/*
 * Holds an update instant and a language code, with an optional byline.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant

/**
 * The byline defaults to null but comes first, so leaving it out needs named arguments.
 */
data class TimestampByline(
    val byline: Byline? = null,
    val lastUpdated: Instant,
    val languageCode: String,
) : ContentItem
