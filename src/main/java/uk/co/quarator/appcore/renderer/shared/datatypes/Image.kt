/*
 * Describes image content: a source URL with optional aspect ratio and supported widths, plus an
 * optional link and metadata.
 */
package uk.co.quarator.appcore.renderer.shared.datatypes

data class Image(val source: Source, val link: Link?, val metadata: Metadata?) : Content {
    data class Source(
        val url: String,
        val aspectRatio: Float?,
        val supportedWidths: List<Int>?,
    )

    data class Metadata(
        val altText: String?,
        val copyrightText: String?
    )
}
