/*
 * Builds the destinations for search results that point at the article service. build pairs a URL
 * with the given presentation. The URL takes its scheme and authority from ablUrl, gets a fixed
 * "fd/abl" path, and carries the query parameters from params. Because ablUrl is a mutable static
 * property, setting it changes every URL built after that.
 */
package uk.co.quarator.chrysalis.search.data

import android.net.Uri
import uk.co.quarator.chrysalis.core.buildUriString
import uk.co.quarator.chrysalis.search.domain.SearchDestinationBuilder
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation

object AblSearchDestinationBuilder : SearchDestinationBuilder {
    /**
     * The article service's address; runs point it at this machine.
     */
    @JvmStatic
    var ablUrl = "https://news-app.api.example"

    override fun build(
        contentId: String,
        isPreview: Boolean,
        urlPath: String,
        presentation: Presentation
    ): Destination {
        return Destination(
            buildUrlString(
                contentId, isPreview, presentation
            ), presentation
        )
    }

    private fun buildUrlString(contentId: String, isPreview: Boolean, presentation: Presentation) =
        buildUriString { appendParams(params(contentId, isPreview, presentation), this) }

    /**
     * mapOf keeps insertion order, so the query parameters come out in the order listed. Example:
     * contentId "uk-123", isPreview false and a SingleRendererPresentation give page=uk-123,
     * release=public-alpha and type=article. Presentations other than video or single renderer
     * throw NotImplementedError.
     */
    private fun params(contentId: String, isPreview: Boolean, presentation: Presentation) = mapOf(
        "clientName" to "Chrysalis",
        "clientVersion" to "pre-8",
        "page" to contentId,
        "service" to "news",
        "release" to if (isPreview) "team" else "public-alpha",
        "type" to
                when (presentation) {
                    is VideoPresentation -> "videowall"
                    is SingleRendererPresentation -> "article"
                    else -> throw NotImplementedError("Search does not support this presentation type: $presentation")
                }
    )

    private fun appendParams(params: Map<String, String>, builder: Uri.Builder) {
        // Only the scheme and authority are taken from ablUrl; any path it has is replaced by the
        // "fd" and "abl" segments.
        val base = Uri.parse(ablUrl)
        builder.scheme(base.scheme)
        builder.encodedAuthority(base.encodedAuthority)
        builder.path("fd/")
        builder.appendPath("abl")
        // appendQueryParameter percent-encodes each key and value.
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
    }
}
