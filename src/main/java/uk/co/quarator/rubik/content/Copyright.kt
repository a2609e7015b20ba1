package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * The copyright line at the end of a list, with the time its content was last updated.
 */
@Parcelize
data class Copyright(val lastUpdated: Long) : Content
