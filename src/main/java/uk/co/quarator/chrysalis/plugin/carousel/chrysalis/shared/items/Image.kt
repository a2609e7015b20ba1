package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod

/**
 * An image of a carousel card: url is sized for the view by sizingMethod; the copyright line is
 * shown over the card when there is one.
 */
data class Image(
    val url: String,
    val aspectRatio: Float?,
    val sizingMethod: ImageSizingMethod,
    val altText: String?,
    val carouselCopyrightText: String?,
)
