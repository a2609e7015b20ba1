/*
 * Data class holding one optional Link, with equality based on that link.
 */
package uk.co.quarator.chrysalis.search.data

import uk.co.quarator.rubik.content.link.Link

internal data class LinkOrNull(
    val link: Link?
)
