package uk.co.quarator.rubik.content.carousel

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.TrackedEvent

/**
 * A row of items scrolled sideways; its subtype says how it is drawn. aspectRatio is that of its
 * items; trackedEvents fire when it is seen, and may be absent.
 */
abstract class Carousel : Content {
    abstract val items: List<Content>
    abstract val aspectRatio: Float
    abstract val hasPageIndicator: Boolean
    abstract val header: SectionHeader?
    abstract val trackedEvents: List<TrackedEvent>?
}
