package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * A block of rich text in the markup language [markupType] names ("CANDY", "PLAIN", ...).
 */
@Parcelize
data class Markup(
    val text: String,
    val markupType: String
) : Content
