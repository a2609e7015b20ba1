package uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes

/**
 * The picture of a billboard promo: its URL and the widths it can be fetched at.
 */
data class BillboardImage(val source: Source) {
    data class Source(
        val url: String,
        val supportedWidths: List<Int>,
    )
}
