/*
 * The top-level response, bundling content items, response metadata and trackers.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class ContentResponse(
    val items: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker>
)
