package uk.co.quarator.chrysalis.plugin.cell.model

/**
 * An image a card shows: its url template, its width/height ratio when known and the text read out
 * in its place.
 */
data class Image(
    val url: String,
    val aspectRatio: Float? = null,
    val altText: String? = null,
)
