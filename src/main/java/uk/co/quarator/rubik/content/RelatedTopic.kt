package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * A topic related to an article, shown under it.
 */
@Parcelize
data class RelatedTopic(
    val text: String,
    val link: Link? = null
) : Content
