package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * The title above the items of a topic or of a story.
 */
@Parcelize
data class SectionTitle(val section: Section) : Content {
    enum class Section { Topic, Story }
}
