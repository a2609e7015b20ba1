package uk.co.quarator.rubik.content.carousel

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.TrackedEvent

/** Its cards are laid out in numberOfRows rows that scroll sideways together. */
@Parcelize
data class GridCarousel(
    override val items: List<Content>,
    override val aspectRatio: Float,
    override val hasPageIndicator: Boolean,
    override val header: SectionHeader?,
    override val trackedEvents: List<TrackedEvent>?,
    val numberOfRows: Int
) : Carousel()
