package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * Who wrote a story and in what role (purpose); external authors are not BBC staff.
 */
@Parcelize
data class Byline(
    val name: String,
    val image: Image? = null,
    val purpose: String? = null,
    val external: Boolean? = null,
    val link: Link? = null
) : Content
