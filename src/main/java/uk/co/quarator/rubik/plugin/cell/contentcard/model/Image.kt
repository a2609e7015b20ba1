package uk.co.quarator.rubik.plugin.cell.contentcard.model

/**
 * The image of a card: its address, its width-to-height ratio when known, and whether it is
 * shown in a circle.
 */
data class Image(
    val url: String,
    val aspectRatio: Float? = null,
    val circular: Boolean = false
)
