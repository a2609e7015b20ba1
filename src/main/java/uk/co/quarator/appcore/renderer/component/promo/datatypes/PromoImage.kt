package uk.co.quarator.appcore.renderer.component.promo.datatypes

/**
 * The picture of a promo: its URL, its aspect ratio when known, and the widths it can be fetched at.
 */
data class PromoImage(val source: Source) {
    data class Source(
        val url: String,
        val aspectRatio: Float?,
        val widths: List<Int>,
    )
}
