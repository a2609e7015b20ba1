package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import kotlinx.datetime.Instant
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A package of portrait video stories.
 */
data class VideoPackage(
    val link: Link,
    val stories: List<VideoPortraitStory>,
    val language: String,
    val lastUpdated: Instant? = null,
    val supportedWidths: List<Int>? = null,
) : ContentItem
