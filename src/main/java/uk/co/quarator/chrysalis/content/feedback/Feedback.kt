package uk.co.quarator.chrysalis.content.feedback

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link

/**
 * Data class, so two Feedback items are equal when their links are equal.
 */
data class Feedback(val link: Link) : Content
