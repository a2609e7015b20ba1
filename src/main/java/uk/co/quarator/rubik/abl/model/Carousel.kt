/*
 * A content item that groups other content items with an aspect ratio, a presentation style, a
 * page-indicator flag, and an optional header and tracked events.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Carousel(
    val items: List<ContentItem>,
    val aspectRatio: Float,
    val presentation: CarouselPresentation,
    val hasPageIndicator: Boolean,
    val header: SectionHeader? = null,
    val trackedEvents: List<TrackedEvent>?
) : ContentItem
