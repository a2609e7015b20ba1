package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * The title of a section of a list; a link makes it open the whole section.
 */
@Parcelize
data class SectionHeader(
    val text: String,
    val link: Link? = null
) : Content
