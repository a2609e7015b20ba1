package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * The topic a story belongs to; its link opens the topic's page.
 */
@Parcelize
data class Topic(
    val text: String,
    val link: Link? = null
) : Content
