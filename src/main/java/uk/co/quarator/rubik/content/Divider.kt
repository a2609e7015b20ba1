package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A line between two items.
 */
@Parcelize
object Divider : Content
