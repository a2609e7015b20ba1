@file:JvmName("ArticleSearchResponseMapperKt")

package uk.co.quarator.rubik.search.interactor.mapper

import java.net.URI
import java.net.URISyntaxException
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.content.badge.AudioBadge
import uk.co.quarator.rubik.content.badge.Badge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.Presentation
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.search.interactor.mapper.destination.DestinationMappers

// Non-live news articles get a native destination; everything else opens as HTML
internal fun buildLink(
    isLive: Boolean,
    isPreview: Boolean,
    url: String,
    type: Media.Source.Type?,
    destinationBuilder: (String, Boolean, String, Presentation?) -> Destination
): Link = when {
    // Only the path is tested, so "/news/" in the host or query doesn't count. An empty URL has an
    // empty path and opens as HTML. A malformed URL is treated as having an empty path too.
    url.getPath().contains("/news/", true) && !isLive -> {
        val presentation = if (type == Media.Source.Type.Video) VideoPresentation else SingleRendererPresentation(true)
        // The id is the last path segment, e.g. "/news/world-123" gives "world-123". A trailing
        // slash gives an empty id.
        val id = url.getPath().substringAfterLast("/")
        Link(destinationBuilder(id, isPreview, url.getPath(), presentation), emptyList())
    }
    else -> Link(DestinationMappers.createHtmlDestination(url), emptyList())
}

internal fun createBadges(type: Media.Source.Type?): List<Badge> {
    return if (type == null) {
        emptyList()
    } else {
        val badge = when (type) {
            Media.Source.Type.Video -> VideoBadge("DEFAULT")
            Media.Source.Type.Audio -> AudioBadge("DEFAULT")
        }
        listOf(badge)
    }
}

private fun String.getPath() = try {
    URI(this).path.orEmpty()
} catch (e: URISyntaxException) {
    ""
}
