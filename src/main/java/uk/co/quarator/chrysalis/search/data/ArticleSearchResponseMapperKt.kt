/*
 * Decides whether a search result opens natively or as a web page. A url counts as an article when
 * its path contains "/news/" and it is not live. Articles go through destinationBuilder with the
 * last path segment as content id. Video media uses a video presentation and other media a single
 * renderer. Everything else becomes an HTML destination holding the raw url.
 */
package uk.co.quarator.chrysalis.search.data

import java.net.URI
import java.net.URISyntaxException
import uk.co.quarator.chrysalis.search.domain.SearchDestinationBuilder
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation

fun buildLink(
    isLiveArticle: Boolean,
    isPreview: Boolean,
    url: String,
    mediaType: Media.Source.Type?,
    destinationBuilder: SearchDestinationBuilder
): Link {
    // A malformed url, which URI rejects, has an empty path and opens as HTML. The content id is
    // the last path segment: ".../news/uk-123" gives "uk-123".
    val path = try {
        URI(url).path ?: ""
    } catch (e: URISyntaxException) {
        ""
    }
    val isArticle = path.contains("/news/", ignoreCase = true) && !isLiveArticle
    return when (isArticle) {
        true -> Link(
            destinationBuilder.build(
                URI(url).path.substringAfterLast("/"),
                isPreview,
                path,
                if (mediaType == Media.Source.Type.Video) {
                    VideoPresentation
                } else {
                    SingleRendererPresentation(true)
                }
            ),
            emptyList()
        )
        false -> Link(DestinationMappers.createHtmlDestination(url), emptyList())
    }
}
