/*
 * Holds a post's heading as a ContentItem: firstPublished is required, and every other field
 * defaults to null.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant

data class PostHeading constructor(
    val firstPublished: Instant,
    val title: String? = null,
    val subtitle: String? = null,
    val contextualTime: String? = null,
    val byline: Byline? = null
) : ContentItem
