package uk.co.quarator.chrysalis.gallery.model

/**
 * The dominant colour found for the gallery page at position.
 */
data class ColourPayload(
    val position: Int,
    val colour: Int,
)
